/*
 * Lists one kind of bookmark through BookmarkPresenter with a fixed type of 1 and shows it in a
 * ScertAdapter. onCreate shows the spinner, binds an empty adapter that also holds the stored user
 * id, then starts the load. The presenter answers through the BookmarkView methods. A null list
 * opens PageNotFound and a failed load opens ConnectionFail, each after closing this screen. A
 * removal result either hides the spinner and shows a toast, or opens ConnectionFail.
 */
package com.alsavia.rankplus.Home.SideMenu.Bookmark;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.main.core.ui.sidemenu.bookmarks.BookmarkPresenter;
import app.main.core.ui.sidemenu.bookmarks.BookmarkRemover;
import app.main.core.ui.sidemenu.bookmarks.ScertAdapter;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.rankplus.BaseActivity;
import com.alsavia.rankplus.ConnectionFail;
import com.alsavia.rankplus.Model.Bm_List_Response;
import com.alsavia.rankplus.Model.Bm_List_Result;
import com.alsavia.rankplus.Model.Bookmark_Response;
import com.alsavia.rankplus.PageNotFound;
import com.alsavia.rankplus.R;

import java.util.ArrayList;
import java.util.List;

public class BookmarkSCERT extends BaseActivity implements BookmarkPresenter.BookmarkView, BookmarkRemover.RemoveView {
    /**
     * Holds the user id given at construction; its items list is replaced as a whole on each
     * successful load.
     */
    public ScertAdapter adapter;
    public CircularProgressBar progressBar;
    public BookmarkPresenter presenter;

    @Override
    public void onBookmarkListSuccess(List<Bm_List_Result> bm_lists, Bm_List_Response bm_List_Response) {
        this.progressBar.setVisibility(View.GONE);
        // A non-null list, even an empty one, keeps this screen open; only null leads to
        // PageNotFound.
        if (bm_lists != null) {
            // The cast requires the presenter to hand over an ArrayList at runtime.
            this.adapter.items = (ArrayList) bm_lists;
            this.adapter.notifyDataSetChanged();
            return;
        }
        finish();
        startActivity(new Intent(this, PageNotFound.class));
    }

    @Override
    public void onBookmarkListFailure(String message) {
        finish();
        startActivity(new Intent(this, ConnectionFail.class));
    }

    @Override
    public void onBookmarkRemoved(Bookmark_Response bookmark_response) {
        // adapter.items is left unchanged after a removal.
        this.progressBar.setVisibility(View.GONE);
        Toast.makeText(this, "Removed Successfully", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRemoveFailure(String message) {
        finish();
        startActivity(new Intent(this, ConnectionFail.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmark_scert);
        this.progressBar = (CircularProgressBar) findViewById(R.id.circularProgressBar);
        this.progressBar.setVisibility(View.VISIBLE);
        this.presenter = new BookmarkPresenter();
        // FLAG_SECURE: block screenshots and screen recording
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        SharedPreferences prefs = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        int userId = prefs.getInt("user_id", 0);
        // user_id defaults to 0 when not stored.
        this.adapter = new ScertAdapter(new ArrayList(), this, userId);
        RecyclerView rv = (RecyclerView) findViewById(R.id.scertRV);
        rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rv.setAdapter(this.adapter);
        // Type 1 is fixed here, whereas BookmarkNotes and BookmarkQuestions read it from the
        // intent; the call follows adapter and spinner setup because the callbacks use both.
        this.presenter.loadBookmarks(this, userId, 1);
    }

    public void onClickBack(View view) {
        finish();
    }
}
