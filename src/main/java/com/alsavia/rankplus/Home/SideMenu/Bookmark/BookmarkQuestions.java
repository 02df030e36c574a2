/*
 * Lists bookmarked questions, picking one of three sources from the intent extras. If
 * isPreliminary is true it enqueues getPreliminaryBookmarkList. Otherwise, if isLDC is true, it
 * enqueues getLdcBookmarkList with pscType, and failing both it asks BookmarkPresenter to load by
 * type. The two direct API calls report through a BookmarkListCallback holding the presenter and
 * this activity, so every source ends in the same BookmarkView methods. Load or removal failures
 * close the screen and open ConnectionFail.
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

import app.api.ApiClient;
import app.api.ApiService;

import app.main.core.ui.sidemenu.bookmarks.BookmarkPresenter;
import app.main.core.ui.sidemenu.bookmarks.BookmarkQuestionsAdapter;
import app.main.core.ui.sidemenu.bookmarks.BookmarkRemover;
import app.main.core.ui.sidemenu.bookmarks.BookmarkListCallback;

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

public class BookmarkQuestions extends BaseActivity implements BookmarkPresenter.BookmarkView, BookmarkRemover.RemoveView {
    public BookmarkQuestionsAdapter adapter;
    /**
     * Filled from the extra spelled "isLDC", so callers must use that exact key.
     */
    public boolean isLdc;
    public boolean isPreliminary;
    /**
     * Null when the extra is absent; only the LDC branch sends it to the server, though the
     * adapter always receives it.
     */
    public String pscType;
    public CircularProgressBar progressBar;
    public BookmarkPresenter presenter;
    public int type;

    @Override
    public void onBookmarkListSuccess(List<Bm_List_Result> bm_lists, Bm_List_Response bm_List_Response) {
        this.progressBar.setVisibility(View.GONE);
        // A null list closes the screen and opens PageNotFound; a non-null one replaces the
        // adapter's items, and the cast requires an ArrayList at runtime.
        if (bm_lists != null) {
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
        setContentView(R.layout.activity_bookmark_questions);
        this.type = getIntent().getIntExtra("type", 0);
        this.isPreliminary = getIntent().getBooleanExtra("isPreliminary", false);
        this.isLdc = getIntent().getBooleanExtra("isLDC", false);
        this.pscType = getIntent().getStringExtra("pscType");
        this.progressBar = (CircularProgressBar) findViewById(R.id.circularProgressBar);
        this.progressBar.setVisibility(View.VISIBLE);
        this.presenter = new BookmarkPresenter();
        SharedPreferences prefs = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        int userId = prefs.getInt("user_id", 0);
        // FLAG_SECURE: block screenshots and screen recording
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // The adapter receives every intent value, so the flags reach it even though only one
        // loading branch below runs.
        this.adapter = new BookmarkQuestionsAdapter(new ArrayList(), this, userId, this.type, this, this.isPreliminary, this.isLdc, this.pscType);
        RecyclerView rv = (RecyclerView) findViewById(R.id.bookmarkquestionsRV);
        rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rv.setAdapter(this.adapter);
        // isPreliminary wins when both flags are true. For a preliminary request the type extra,
        // such as 10, 12 or 13, reaches only the adapter; the server call gets just the user id.
        if (this.isPreliminary) {
            ApiClient.getClient().create(ApiService.class).getPreliminaryBookmarkList("API_KEY_PLACEHOLDER", userId).enqueue(new BookmarkListCallback(this.presenter, this));
        } else if (this.isLdc) {
            ApiClient.getClient().create(ApiService.class).getLdcBookmarkList("API_KEY_PLACEHOLDER", userId, this.pscType).enqueue(new BookmarkListCallback(this.presenter, this));
        } else {
            // Reached when neither flag is set, for example type 4 with isPreliminary false, or
            // type 1 with no flags at all.
            this.presenter.loadBookmarks(this, userId, this.type);
        }
    }

    /**
     * Only finishes this activity.
     */
    public void onClickBookmark(View view) {
        finish();
    }
}
