/*
 * Lists bookmarked videos by asking BookmarkPresenter for type 5 and putting the result in a
 * VideosAdapter. onCreate shows the spinner, binds an empty adapter, reads the stored user id and
 * starts the load. Success fills the adapter, or on a null list closes the screen and opens
 * PageNotFound. Load and removal failures open ConnectionFail.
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
import app.main.core.ui.sidemenu.bookmarks.VideosAdapter;

import com.google.gson.Gson;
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

public class BookmarkVideos extends BaseActivity implements BookmarkPresenter.BookmarkView, BookmarkRemover.RemoveView {
    public VideosAdapter adapter;
    public CircularProgressBar progressBar;
    public BookmarkPresenter presenter;

    @Override
    public void onBookmarkListSuccess(List<Bm_List_Result> bm_lists, Bm_List_Response bm_List_Response) {
        String respons = new Gson().toJson(bm_List_Response);
        // In this screen the spinner is hidden after either branch, so it is hidden even in the
        // null case after finish has been called.
        if (bm_lists != null) {
            // The cast requires the presenter to hand over an ArrayList at runtime.
            this.adapter.items = (ArrayList) bm_lists;
            this.adapter.notifyDataSetChanged();
        } else {
            finish();
            startActivity(new Intent(this, PageNotFound.class));
        }
        this.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onBookmarkListFailure(String message) {
        finish();
        startActivity(new Intent(this, ConnectionFail.class));
    }

    @Override
    public void onBookmarkRemoved(Bookmark_Response bookmark_response) {
        // Hides the spinner and shows a toast; the shown list is not updated.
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
        setContentView(R.layout.activity_bookmark_videos);
        this.progressBar = (CircularProgressBar) findViewById(R.id.circularProgressBar);
        this.progressBar.setVisibility(View.VISIBLE);
        this.presenter = new BookmarkPresenter();
        // FLAG_SECURE: block screenshots and screen recording
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // VideosAdapter takes only the list and this activity, with no user id.
        this.adapter = new VideosAdapter(new ArrayList(), this);
        RecyclerView rv = (RecyclerView) findViewById(R.id.videosRV);
        rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rv.setAdapter(this.adapter);
        SharedPreferences prefs = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        // user_id defaults to 0 when not stored.
        int userId = prefs.getInt("user_id", 0);
        int instituteId = prefs.getInt("institute_id", 0);
        // Type 5 is fixed for this screen; the load starts last so the adapter and spinner already
        // exist when results come back.
        this.presenter.loadBookmarks(this, userId, 5);
    }

    /**
     * Only finishes this activity.
     */
    public void onClickBookmark(View view) {
        finish();
    }
}
