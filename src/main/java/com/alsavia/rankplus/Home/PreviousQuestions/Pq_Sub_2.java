/*
 * Shows the exams for one subject. The subject id arrives as the "sub_id" extra and is handed both
 * to ExamAdapter and to ExamFetcher. ExamFetcher reports back through onExamsLoaded or
 * onExamsError. A null exam list closes the screen and opens PageNotFound, and an error opens
 * ConnectionFail.
 */
package com.alsavia.rankplus.Home.PreviousQuestions;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.previous.ExamAdapter;
import app.previous.ExamFetcher;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.rankplus.BaseActivity;
import com.alsavia.rankplus.ConnectionFail;
import com.alsavia.rankplus.Model.Pq_Exam_Response;
import com.alsavia.rankplus.Model.Pq_Exam_Result;
import com.alsavia.rankplus.PageNotFound;
import com.alsavia.rankplus.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Class for Exam list of a subject
 */
public class Pq_Sub_2 extends BaseActivity implements ExamFetcher.ExamCallback {
    public ExamFetcher presenter;
    public ExamAdapter adapter;
    public String subId;
    public CircularProgressBar progressBar;
    public int level;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pq__sub_2);
        progressBar = findViewById(R.id.circularProgressBar);
        progressBar.setVisibility(View.VISIBLE);
        // subId is null if the extra is missing; it is passed on as-is to both the adapter and the
        // fetch.
        subId =  getIntent().getStringExtra("sub_id");
        level = getIntent().getIntExtra("level",0);
        presenter = new ExamFetcher();
        // The adapter is created empty and keeps subId, so a row it builds can carry the subject
        // onward.
        adapter = new ExamAdapter(new ArrayList<Pq_Exam_Result>(), Pq_Sub_2.this, subId);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        recyclerView.setAdapter(adapter);
        // The fetch is issued after the adapter is set, so the callback always has an adapter to
        // fill.
        presenter.fetchExams(this, subId,level);
    }

    public void onClickBack(View view) {
        finish();
    }

    @Override
    public void onExamsLoaded(List<Pq_Exam_Result> exams, Pq_Exam_Response response) {
        if(exams!=null) {
            // The cast requires an ArrayList from ExamFetcher. The new list replaces the previous
            // contents outright.
            adapter.exams = (ArrayList<Pq_Exam_Result>) exams;
            adapter.notifyDataSetChanged();
        }else {
            finish();
            startActivity(new Intent(this, PageNotFound.class));
        }
        // This runs whether or not the list was null.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onExamsError(String message) {
        // The message is not used; any fetch error closes this screen and shows ConnectionFail.
        finish();
        startActivity(new Intent(this, ConnectionFail.class));
    }
}
