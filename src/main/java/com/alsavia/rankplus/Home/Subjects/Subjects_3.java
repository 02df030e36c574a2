/*
 * Pages through one subject's notes. NotesFetcher is asked for page 0 once the list and scroll
 * listener are set up, and again for each following page when the last row comes on screen. page,
 * loading and reachedEnd hold the paging state; the listener requests only when neither flag is
 * set, then advances page and raises loading. The user id from preferences goes to the adapter and
 * to every fetch. Bookmark results arrive in onStatusChanged, while showMessage closes the screen
 * and opens ConnectionFail.
 */
package com.alsavia.rankplus.Home.Subjects;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.rankplus.BaseActivity;
import com.alsavia.rankplus.ConnectionFail;
import com.alsavia.rankplus.R;

import java.util.ArrayList;

import app.exam.BookmarkManager;
import app.subjects.NotesFetcher;
import app.subjects.NotesAdapter;

/**
 * The notes of one subject ("sub_id"), 20 a page, the next page requested when the end of the
 * list scrolls into view. NotesFetcher fills the list and clears loading; rows bookmark (type 6),
 * report and open the note.
 */
public class Subjects_3 extends BaseActivity implements NotesFetcher.NotesCallback, BookmarkManager.BookmarkListener {

    public NotesAdapter adapter;
    /**
     * One fetcher serves the first request and every later page.
     */
    public NotesFetcher fetcher = new NotesFetcher();
    public View progressBar;
    public LinearLayoutManager layoutManager;
    /**
     * Zero-based: the first fetch asks for page 0 and the next for page 1.
     */
    public int page = 0;
    /**
     * Stays false for the first request and is set true only for later pages.
     */
    public boolean loading = false;
    public boolean reachedEnd = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subjects_3);

        // subId and userId are never reassigned, so the anonymous scroll listener can capture
        // them.
        int subId = getIntent().getIntExtra("sub_id", 0);
        ((TextView) findViewById(R.id.subParent)).setText(Html.fromHtml(String.valueOf(getIntent().getStringExtra("sub_name"))));
        progressBar = findViewById(R.id.circularProgressBar);
        progressBar.setVisibility(View.VISIBLE);

        SharedPreferences sharedPref = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        int userId = sharedPref.getInt("user_id", 0);
        adapter = new NotesAdapter(new ArrayList<>(), this, userId);
        RecyclerView recyclerView = findViewById(R.id.subjects_3RV);
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // This is -1 while the list is empty, which the first >= 0 test rules out.
                int first = layoutManager.findFirstVisibleItemPosition();
                // With 40 rows, 8 on screen and the first at 32: 8 + 32 = 40 >= 40, so if page is
                // 1, page 2 is requested.
                if (!loading && !reachedEnd && first >= 0
                        && layoutManager.getChildCount() + first >= layoutManager.getItemCount()) {
                    // The flag and spinner are set before the call, so a further scroll event
                    // during the request fails the loading check.
                    page++;
                    loading = true;
                    progressBar.setVisibility(View.VISIBLE);
                    // The 0 matches the second argument of the first request.
                    fetcher.fetchNotes(Subjects_3.this, subId, 0, page, userId);
                }
            }
        });
        fetcher.fetchNotes(this, subId, 0, page, userId);
    }

    @Override
    public void onStatusChanged(int status) {
        Toast.makeText(this, "Bookmarked...!", Toast.LENGTH_SHORT).show();
    }

    /**
     * Every message passed here closes the screen and opens ConnectionFail, without showing the
     * text.
     */
    @Override
    public void showMessage(String message) {
        finish();
        startActivity(new Intent(this, ConnectionFail.class));
    }

    public void onClickBack(View view) {
        finish();
    }
}
