/*
 * Lists topic dates in a vertical RecyclerView and loads them page by page through DatesPresenter,
 * in a secure window. onCreate requests page 0 with the stored user and institute ids. A scroll
 * listener requests each following page when the list is scrolled to its end. The isLoading and
 * isLastPage flags are shared with that listener and gate further requests.
 */
package com.alsavia.rankplus.Home.TodaysPractice;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.main.core.ui.practice.DatesAdapter;
import app.main.core.ui.practice.DatesPresenter;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.rankplus.BaseActivity;
import com.alsavia.rankplus.R;

import java.util.ArrayList;

public class TopicDates extends BaseActivity implements DatesPresenter.DatesView, DatesAdapter.DatesItemListener {

    /**
     * pageNumber is the last page requested; it starts at 0 and is raised by one before each
     * further request.
     */
    public int pageNumber = 0, userId, instituteId;
    public DatesAdapter datesAdapter;
    public DatesPresenter datesPresenter;
    public LinearLayoutManager layoutManager;
    public boolean isLoading = false, isLastPage = false;
    public CircularProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_dates);

        progressBar = findViewById(R.id.circularProgressBar);
        progressBar.setVisibility(View.VISIBLE);

        datesAdapter = new DatesAdapter(new ArrayList<>(), TopicDates.this);
        datesPresenter = new DatesPresenter();

        RecyclerView datesRV = findViewById(R.id.datesRV);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        datesRV.setLayoutManager(layoutManager);
        datesRV.setAdapter(datesAdapter);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        isLoading = false;
        isLastPage = false;
        SharedPreferences sharedPref = getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE);
        instituteId = sharedPref.getInt("institute_id", 0);
        userId = sharedPref.getInt("user_id", 0);
        datesPresenter.loadDates(TopicDates.this, pageNumber, userId, instituteId);

        // Requests the next page once the list is scrolled to its end
        datesRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Returns early while isLoading or isLastPage is set, so repeated scroll events
                // cannot request the next page again.
                if (isLoading || isLastPage) return;

                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();

                // Triggers when the last item is on screen: with 20 items, 6 visible and the first
                // visible at position 14, 6 + 14 = 20 meets the total. The second check skips the
                // case where findFirstVisibleItemPosition returns -1 because nothing is laid out.
                if ((visibleItemCount + pastVisibleItems) >= totalItemCount && pastVisibleItems >= 0) {
                    pageNumber++;
                    datesPresenter.loadDates(TopicDates.this, pageNumber, userId, instituteId);
                    // Set right after the request so later scroll events return early until
                    // isLoading is cleared again.
                    isLoading = true;
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        });


    }

    public void onClickSubjects(View view) {
        finish();
    }
}
