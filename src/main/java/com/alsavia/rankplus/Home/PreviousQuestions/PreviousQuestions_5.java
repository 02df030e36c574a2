/*
 * Shows one paper's questions in a paged list. The exam, year and district ids come from the
 * intent and the user id from shared preferences. QuestionFetcher is asked for page 0 at start,
 * and for the next page whenever the scroll listener finds the last row on screen. The paging
 * state lives in page, isLoading and isLastPage; the listener reads the two flags, raises
 * isLoading and advances page. Bookmark results from the rows come back through onStatusChanged
 * and showMessage, and a fetch error closes the screen for ConnectionFail.
 */
package com.alsavia.rankplus.Home.PreviousQuestions;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.exam.BookmarkManager;
import app.previous.QuestionAdapter;
import app.previous.QuestionFetcher;

import com.alsavia.rankplus.BaseActivity;
import com.alsavia.rankplus.ConnectionFail;
import com.alsavia.rankplus.R;

import java.util.ArrayList;

/**
 * The questions of one paper (exam, year and district), 20 a page, with the number of deleted
 * questions, the total mark and the time. QuestionFetcher fills the fields below.
 */
public class PreviousQuestions_5 extends BaseActivity implements QuestionFetcher.QuestionsCallback, BookmarkManager.BookmarkListener {
    public String distId, examId, yearId;
    public QuestionAdapter adapter;
    public View loadingView;
    public TextView deletedQuestionsText, totalMarkText, totalTimeText;
    public String deletedQuestions, totalMark;
    public LinearLayoutManager layoutManager;
    /**
     * Zero-based page index sent to QuestionFetcher; it is incremented before each further
     * request, so the second request asks for page 1.
     */
    public int page = 0;
    /**
     * Blocks a second scroll-triggered request while one is outstanding; it is set true here each
     * time a further page is requested.
     */
    public boolean isLoading = false;
    /**
     * Once true, the scroll listener requests nothing more.
     */
    public boolean isLastPage = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_previous_questions_5);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        loadingView = findViewById(R.id.circularProgressBar);
        loadingView.setVisibility(View.VISIBLE);
        deletedQuestionsText = findViewById(R.id.deletedQstn);
        totalMarkText = findViewById(R.id.maxMark);
        totalTimeText = findViewById(R.id.totalTime);
        distId = getIntent().getStringExtra("pqdist_id");
        examId = getIntent().getStringExtra("pqexam_id");
        yearId = getIntent().getStringExtra("pqyear_id");
        SharedPreferences preferences = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        // This is 0 when no user id was stored, and it is passed unchanged to the adapter and
        // every fetch.
        final int userId = preferences.getInt("user_id", 0);
        final QuestionFetcher presenter = new QuestionFetcher();
        adapter = new QuestionAdapter(new ArrayList<>(), this, userId);
        RecyclerView recyclerView = findViewById(R.id.pq_ResultQstn);
        recyclerView.setLayoutManager(layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // The first request goes out with isLoading still false and the loading view already
        // visible.
        presenter.fetchQuestions(this, examId, yearId, distId, page, userId);
        // The next page is asked for once the last row is on screen.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // This is -1 when the list has no rows, hence the first >= 0 check.
                int first = layoutManager.findFirstVisibleItemPosition();
                // With 20 rows loaded, 6 on screen and the first at 14: 6 + 14 = 20 >= 20, so page
                // 1 is requested.
                if (!isLoading && !isLastPage && first >= 0
                        && layoutManager.getChildCount() + first >= layoutManager.getItemCount()) {
                    // ++page advances the shared counter before the call, so the request and the
                    // field agree on the page number.
                    presenter.fetchQuestions(PreviousQuestions_5.this, examId, yearId, distId, ++page, userId);
                    isLoading = true;
                    loadingView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public void onClickBack(View view) {
        finish();
    }

    /**
     * Any fetch error ends this screen, and the message itself is not shown.
     */
    public void showError(String message) {
        finish();
        startActivity(new Intent(this, ConnectionFail.class));
    }

    @Override
    public void onStatusChanged(int status) {
        // The same text is shown whatever status value the bookmark call reports.
        Toast.makeText(this, "Bookmarked...!", Toast.LENGTH_SHORT).show();
    }

    /** A failed bookmark only tells so; the list stays. */
    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
