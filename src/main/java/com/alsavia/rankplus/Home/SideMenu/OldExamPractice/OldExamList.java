/*
 * Shows a paged history list of past exams. onCreate sets up the list and loads page 0 through
 * ExamHistoryLoader, using the user and institute ids stored in shared preferences. A scroll
 * listener asks for the next page when the end of the list is reached. isLoading and isLastPage
 * decide whether a new request may start.
 */
package com.alsavia.rankplus.Home.SideMenu.OldExamPractice;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.exam.callback.ExamHistoryAdapter;
import app.exam.callback.ExamHistoryLoader;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.rankplus.BaseActivity;
import com.alsavia.rankplus.R;

import java.util.ArrayList;

public class OldExamList extends BaseActivity implements ExamHistoryLoader.Callback {
    public ExamHistoryAdapter historyAdapter;
    public ExamHistoryLoader historyLoader;
    public TextView titleView;
    public CircularProgressBar progressBar;
    public LinearLayoutManager layoutManager;
    /**
     * Zero-based index of the page last requested; it is raised before each further load.
     */
    public int currentPage = 0;
    /**
     * While true, scroll events request nothing more.
     */
    public boolean isLoading = false;
    public boolean isLastPage = false;

    public void onClickBack(View view) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old_exam_list);
        titleView = findViewById(R.id.title);
        titleView.setText("Today's Exam");
        progressBar = findViewById(R.id.circularProgressBar);
        historyLoader = new ExamHistoryLoader();
        historyAdapter = new ExamHistoryAdapter(new ArrayList<>(), this, 1);
        RecyclerView historyRecyclerView = (RecyclerView)findViewById(R.id.examHistoryRV);
        // The layout manager is kept in a field so the scroll listener can read the visible
        // positions.
        historyRecyclerView.setLayoutManager(layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        historyRecyclerView.setAdapter(historyAdapter);
        SharedPreferences sharedPref = getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE);
        int userId = sharedPref.getInt("user_id", 0);
        int instituteId = sharedPref.getInt("institute_id", 0);
        // The first page is requested before the scroll listener is attached.
        historyLoader.load(this, userId, 1, currentPage, instituteId);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        historyRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        if (!isLoading && !isLastPage) {
                            int visibleItemCount = layoutManager.getChildCount();
                            int totalItemCount = layoutManager.getItemCount();
                            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                            // For example, 10 visible rows starting at position 40 out of 50 give
                            // 50 >= 50, so the next page is requested. The >= 0 check skips
                            // NO_POSITION (-1), which is returned when no item is laid out.
                            if (visibleItemCount + firstVisibleItemPosition >= totalItemCount &&
                                    firstVisibleItemPosition >= 0) {
                                currentPage++;
                                historyLoader.load(OldExamList.this, userId, 1, currentPage, instituteId);
                                // Set right after the request so that further scroll events during
                                // the same fetch do not request the page again.
                                isLoading = true;
                                progressBar.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }
}
