/*
 * Shows the user's bookmarks of one kind, chosen by the integer "type" extra, and handles the
 * results of loading and removing them. onCreate reads the type and the stored user id, shows the
 * progress bar, binds an empty NotesAdapter that also gets the user id and type, then asks
 * BookmarkPresenter to load. The presenter answers through the BookmarkView methods, and removal
 * results arrive through the RemoveView methods. Both failure methods close this screen and open
 * ConnectionFail.
 */
package com.alsavia.rankplus.Home.SideMenu.Bookmark;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.main.core.ui.sidemenu.bookmarks.BookmarkPresenter;
import app.main.core.ui.sidemenu.bookmarks.BookmarkRemover;
import app.main.core.ui.sidemenu.bookmarks.NotesAdapter;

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

public class BookmarkNotes extends BaseActivity implements BookmarkPresenter.BookmarkView, BookmarkRemover.RemoveView {
    public NotesAdapter adapter;
    public CircularProgressBar progressBar;
    public BookmarkPresenter presenter;
    /**
     * Kind of bookmark to list, taken from the intent; 0 when the extra is missing.
     */
    public int type;

    @Override
    public void onBookmarkListSuccess(List<Bm_List_Result> bm_lists, Bm_List_Response bm_List_Response) {
        // The whole response is serialised with Gson only so it can be written to the error log.
        String respons = new Gson().toJson(bm_List_Response);
        Log.e("TAG", "onBmListSuccess: respo: " + respons);
        this.progressBar.setVisibility(View.GONE);
        // A null list closes the screen and opens PageNotFound; an empty but non-null list stays
        // here and shows an empty RecyclerView.
        if (bm_lists != null) {
            // The cast needs the presenter to deliver an ArrayList at runtime; any other List type
            // would throw ClassCastException here.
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
        // Only hides the spinner and shows a toast; adapter.items is not changed here.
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
        setContentView(R.layout.activity_bookmark_notes);
        this.type = getIntent().getIntExtra("type", 0);
        this.progressBar = (CircularProgressBar) findViewById(R.id.circularProgressBar);
        this.progressBar.setVisibility(View.VISIBLE);
        this.presenter = new BookmarkPresenter();
        // FLAG_SECURE: block screenshots and screen recording
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        SharedPreferences prefs = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        int userId = prefs.getInt("user_id", 0);
        // userId is 0 when nothing is stored; the adapter gets this activity, the user id and the
        // type before any data exists.
        this.adapter = new NotesAdapter(new ArrayList(), this, userId, this.type);
        RecyclerView rv = (RecyclerView) findViewById(R.id.notesRV);
        rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rv.setAdapter(this.adapter);
        // Runs last because the success callback writes to both the adapter and the progress bar,
        // which must already be set.
        this.presenter.loadBookmarks(this, userId, this.type);
    }

    public void onClickBack(View view) {
        finish();
    }
}
