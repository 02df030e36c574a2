/*
 * Shows current-affairs questions for the two-day span from yesterday to today. It attaches an
 * empty adapter to a vertical RecyclerView, reads the stored institute id, then sends one
 * asynchronous request whose QuestionsCallback receives both the presenter and this activity as
 * the view.
 */
package com.alsavia.rankplus.Home.CurrentAffairs;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;
import app.api.ApiClient;
import app.api.ApiService;
import app.main.core.ui.currentaffairs.CurrentAffairsQuestionsPresenter;
import app.main.core.ui.currentaffairs.QuestionsAdapter;
import app.main.core.ui.currentaffairs.QuestionsCallback;

import com.alsavia.rankplus.BaseActivity;
import com.alsavia.rankplus.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class CurentAffairs_Questions extends BaseActivity implements CurrentAffairsQuestionsPresenter.View {
    public QuestionsAdapter adapter;
    public RecyclerView recyclerView;
    public CurrentAffairsQuestionsPresenter presenter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_curent_affairs__questions);
        // The adapter starts with two empty lists, so the RecyclerView can be attached before any
        // response arrives.
        adapter = new QuestionsAdapter(new ArrayList<>(), new ArrayList<>());
        presenter = new CurrentAffairsQuestionsPresenter();
        recyclerView = findViewById(R.id.current_qRV);
        AppUtils.setupRecyclerView(RecyclerView.VERTICAL, false, recyclerView);
        recyclerView.setAdapter(adapter);


        // Falls back to 0 when no institute id has been saved, and that 0 is sent unchanged.
        int instituteId = getSharedPreferences("user_and_institute_id", MODE_PRIVATE).getInt("institute_id", 0);
        // The two days up to today: yesterday and today.
        SimpleDateFormat dayFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        Calendar day = Calendar.getInstance();
        String today = dayFormat.format(day.getTime());
        // Today has already been formatted, so the calendar can now be moved back one day.
        // Calendar.add rolls across month and year edges, so on the first of a month the start
        // date is the last day of the previous month.
        day.add(Calendar.DATE, -1);
        ApiClient.getClient().create(ApiService.class)
                .getCurrentAffairsByDate("API_KEY_PLACEHOLDER", dayFormat.format(day.getTime()), today, instituteId)
                .enqueue(new QuestionsCallback(presenter, this));
    }

    public void onClickHome(View view) { finish(); }
}
