/*
 * Menu of bookmark categories in which each click handler opens a list screen with the extras that
 * select its data. The notes and capsule handlers open BookmarkNotes with types 6 and 3. The video
 * and class handlers open their screens with no extras. The question handlers open
 * BookmarkQuestions, which branches on isPreliminary, then isLDC, then type. Apart from
 * onClickHome, no handler finishes this menu, so back returns here.
 */
package com.alsavia.rankplus.Home.SideMenu.Bookmark;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.alsavia.rankplus.BaseActivity;
import com.alsavia.rankplus.R;

public class Bookmark_1 extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmark);
        // FLAG_SECURE: block screenshots and screen recording
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    public void onClickHome(View view) {
        finish();
    }

    public void onClickNotes(View view) {
        Intent intent = new Intent(this, BookmarkNotes.class);
        intent.putExtra("type", 6);
        startActivity(intent);
    }

    public void onClickCapsule(View view) {
        Intent intent = new Intent(this, BookmarkNotes.class);
        intent.putExtra("type", 3);
        startActivity(intent);
    }

    /**
     * isPreliminary is false and isLDC is unset, so BookmarkQuestions loads through the presenter
     * with type 4.
     */
    public void onClickBmQuestions(View view) {
        Intent intent = new Intent(this, BookmarkQuestions.class);
        intent.putExtra("type", 4);
        intent.putExtra("isPreliminary", false);
        startActivity(intent);
    }

    public void onClickBmVideos(View view) {
        startActivity(new Intent(this, BookmarkVideos.class));
    }

    public void onClickBmClasses(View view) {
        startActivity(new Intent(this, BookmarkClasses.class));
    }

    /**
     * Same type 13 as the degree preliminary handler below, but with isPreliminary false it takes
     * the presenter path.
     */
    public void onClickInstituteQuestions(View view) {
        Intent intent = new Intent(this, BookmarkQuestions.class);
        intent.putExtra("type", 13);
        intent.putExtra("isPreliminary", false);
        startActivity(intent);
    }

    /**
     * No type extra, so BookmarkQuestions keeps type 0; with isLDC true the server call uses
     * pscType "lgs".
     */
    public void onClickLGSQuestions(View view) {
        Intent intent = new Intent(this, BookmarkQuestions.class);
        intent.putExtra("pscType", "lgs");
        intent.putExtra("isLDC", true);
        startActivity(intent);
    }

    public void onClickLDCQuestions(View view) {
        Intent intent = new Intent(this, BookmarkQuestions.class);
        intent.putExtra("pscType", "ldc");
        intent.putExtra("isLDC", true);
        startActivity(intent);
    }

    /**
     * Opens BookmarkQuestions with type 1 and neither flag, which there leads to
     * presenter.loadBookmarks with type 1.
     */
    public void onClickSCERT(View view) {
        Intent intent = new Intent(this, BookmarkQuestions.class);
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    /**
     * With isPreliminary true the list request ignores type; 10 here, and 13 and 12 below, reach
     * only the adapter.
     */
    public void onClickPreliBmQuestions(View view) {
        Intent intent = new Intent(this, BookmarkQuestions.class);
        intent.putExtra("type", 10);
        intent.putExtra("isPreliminary", true);
        startActivity(intent);
    }

    public void onClickPreliBmQuestionsDegree(View view) {
        Intent intent = new Intent(this, BookmarkQuestions.class);
        intent.putExtra("type", 13);
        intent.putExtra("isPreliminary", true);
        startActivity(intent);
    }

    public void onClickPreliBmQuestionsPlusTwo(View view) {
        Intent intent = new Intent(this, BookmarkQuestions.class);
        intent.putExtra("type", 12);
        intent.putExtra("isPreliminary", true);
        startActivity(intent);
    }

    /**
     * Bookmark_Pq is opened without extras.
     */
    public void onClickPq(View view) {
        startActivity(new Intent(this, Bookmark_Pq.class));
    }

    /**
     * The fireman, police, excise and BFO handlers pass numeric strings as pscType through the
     * same isLDC branch as "ldc" and "lgs".
     */
    public void onClickFireman(View view) {
        Intent intent = new Intent(this, BookmarkQuestions.class);
        intent.putExtra("pscType", "13");
        intent.putExtra("isLDC", true);
        startActivity(intent);
    }

    public void onClickPolice(View view) {
        Intent intent = new Intent(this, BookmarkQuestions.class);
        intent.putExtra("pscType", "12");
        intent.putExtra("isLDC", true);
        startActivity(intent);
    }

    public void onClickExcise(View view) {
        Intent intent = new Intent(this, BookmarkQuestions.class);
        intent.putExtra("pscType", "14");
        intent.putExtra("isLDC", true);
        startActivity(intent);
    }

    public void onClickBFO(View view) {
        Intent intent = new Intent(this, BookmarkQuestions.class);
        intent.putExtra("pscType", "15");
        intent.putExtra("isLDC", true);
        startActivity(intent);
    }
}
