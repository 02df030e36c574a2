/*
 * Shows previous questions for the exam, year, district and subject ids passed in. Year and
 * district may be null when the user arrived from a parent link. The first page is requested in
 * onCreate, and a scroll listener asks for further pages when the last item comes into view, using
 * the shared page, loading and lastPage fields. The learning and practice buttons open
 * LearningMode or PracticeMode with the same ids. Fetch failures reported through showMessage
 * close the screen, and bookmark status changes show a toast.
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

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.rankplus.BaseActivity;
import com.alsavia.rankplus.ConnectionFail;
import com.alsavia.rankplus.Home.LearningMode.LearningMode;
import com.alsavia.rankplus.Home.PracticeMode.PracticeMode;
import com.alsavia.rankplus.R;

import java.util.ArrayList;

/**
 * Class for Questions view of Previous Question
 * This class redirects to Mode selection(practice and learning)
 * Can send for bookmark
 */
public class Pq_Sub_5 extends BaseActivity implements QuestionFetcher.QuestionsCallback, BookmarkManager.BookmarkListener {
    /**
     * distId and yearId can be null here, because the parent links of Pq_Sub_3 and Pq_Sub_4 send
     * null for them.
     */
    public String distId, examId, subId, yearId;
    public QuestionFetcher presenter;
    public QuestionAdapter adapter;
    public CircularProgressBar progressBar;
    /**
     * page is zero-based. The first request uses 0, and each scroll trigger adds one before asking
     * again.
     */
    public int page = 0;
    /**
     * While loading or lastPage is true, the scroll listener makes no request.
     */
    public boolean loading = false;
    public LinearLayoutManager layoutManager;
    public boolean lastPage = false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pq__sub_5);
        progressBar = findViewById(R.id.circularProgressBar);
        progressBar.setVisibility(View.VISIBLE);
        int mode = getIntent().getIntExtra("mode",0);
        distId = getIntent().getStringExtra("pqdist_id");
        examId = getIntent().getStringExtra("pqexam_id");
        yearId = getIntent().getStringExtra("pqyear_id");
        subId = getIntent().getStringExtra("sub_id");

        presenter = new QuestionFetcher();
        TextView deletedQstnText = findViewById(R.id.deletedQstn);
        TextView maxMarkText = findViewById(R.id.maxMark);
        TextView totalTimeText = findViewById(R.id.totalTime);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        SharedPreferences preferences = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        // The user id defaults to 0 when the preference file has no value. It goes to both the
        // adapter and every page request.
        int userId = preferences.getInt("user_id", 0);

        adapter = new QuestionAdapter(new ArrayList<>(), this, userId);
        RecyclerView questionsRecyclerView = findViewById(R.id.pq_ResultQstn);
        // layoutManager is stored in a field because the scroll listener reads it to measure
        // position.
        questionsRecyclerView.setLayoutManager(layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        questionsRecyclerView.setAdapter(adapter);
        // Page 0 is requested before the scroll listener is added, so the listener only ever
        // requests page 1 or later.
        presenter.fetchQuestions(this, examId, yearId, distId, subId, page, userId);
        // Loads the next page once the end of the list is reached
        questionsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (!(loading || lastPage)) {
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    // Example: with 5 visible children, first visible position 15 and 20 items in
                    // total, 5 + 15 >= 20 and page moves from 0 to 1. On an empty list the first
                    // visible position is -1, and the second test stops a request.
                    if ((visibleItemCount + firstVisibleItem) >= totalItemCount && firstVisibleItem >= 0) {
                        // page is raised before the call, so the request asks for the next page
                        // and not the one already shown.
                        ++page;
                        presenter.fetchQuestions(Pq_Sub_5.this, examId, yearId, distId, subId, page, userId);
                        // Setting loading blocks further requests from later scroll events. Only
                        // the fields above are checked before a new fetch.
                        loading = true;
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        TextView learning = findViewById(R.id.learning);
        learning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent2 = new Intent(Pq_Sub_5.this, LearningMode.class);
                intent2.putExtra("pqdist_id", distId);
                intent2.putExtra("pqexam_id", examId);
                intent2.putExtra("pqyear_id", yearId);
                intent2.putExtra("subject", subId);
                // The subject id is sent under the key "subject", not "sub_id". The learning and
                // practice buttons send identical extras and differ only in the target activity.
                intent2.putExtra("type", 4);
                startActivity(intent2);
            }
        });

        TextView practice = findViewById(R.id.practice);
        practice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent2 = new Intent(Pq_Sub_5.this, PracticeMode.class);
                intent2.putExtra("pqdist_id", distId);
                intent2.putExtra("pqexam_id", examId);
                intent2.putExtra("pqyear_id", yearId);
                intent2.putExtra("subject", subId);
                intent2.putExtra("type", 4);
                startActivity(intent2);
            }
        });
    }

    public void onClickBack(View view) {
        finish();
    }

    @Override
    public void showMessage(String message) {
        // The message is ignored; any message from QuestionFetcher closes this screen and opens
        // ConnectionFail.
        finish();
        startActivity(new Intent(this, ConnectionFail.class));
    }

    @Override
    public void onStatusChanged(int status) {
        // The same toast appears for every status value passed in.
        Toast.makeText(this, "Bookmarked...!", Toast.LENGTH_SHORT).show();
    }
}
