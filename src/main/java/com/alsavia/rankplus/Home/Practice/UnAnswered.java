/*
 * Lists the questions a user skipped in a finished exam. onCreate reads the result string, exam
 * id, isPsc flag and PSC exam id from the intent, and the user id from the "user_and_institute_id"
 * preferences. It requests the skipped list from either the PSC endpoint or the general one, and
 * hands the response to UnAnsweredCallback together with the presenter and this activity. The
 * adapter starts empty and the progress bar is shown until that response is handled.
 */
package com.alsavia.rankplus.Home.Practice;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiService;
import app.api.ApiClient;
import app.exam.summary.UnAnsweredAdapter;
import app.exam.summary.UnAnsweredCallback;
import app.exam.summary.UnAnsweredPresenter;
import app.util.AppUtils;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.rankplus.BaseActivity;
import com.alsavia.rankplus.R;

import java.util.ArrayList;

public class UnAnswered extends BaseActivity implements  UnAnsweredPresenter.UnAnsweredView {

    public UnAnsweredPresenter unAnsweredPresenter;
    public UnAnsweredAdapter unAnsweredAdapter;
    public RecyclerView  unAnsweredRecyclerView  ;
    public CircularProgressBar progressBar;
    public String result,
            examId ;
    public boolean isPsc ;
    public int pscExamId;

    public void onClickBack(View view) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_un_answered );
        progressBar = findViewById(R.id.circularProgressBar);
        progressBar.setVisibility(View.VISIBLE);
        // result is passed to the server as it is, along with the user id and the exam id that
        // matches the chosen endpoint.
        result = getIntent().getStringExtra("result");
        examId = getIntent().getStringExtra("exam_id");
        isPsc = getIntent().getBooleanExtra("isPsc",false);
        // pscExamId defaults to 0 and is used only when isPsc is true; examId is used only
        // otherwise.
        pscExamId = getIntent().getIntExtra("psc_exam_id",0);
        unAnsweredRecyclerView = findViewById(R.id.unansweredRV);
        unAnsweredPresenter = new UnAnsweredPresenter();
        unAnsweredAdapter = new UnAnsweredAdapter(new ArrayList<>(),UnAnswered.this);
        AppUtils.setupRecyclerView(RecyclerView.VERTICAL,false,unAnsweredRecyclerView);
        unAnsweredRecyclerView.setAdapter(unAnsweredAdapter);
        // Get user details to follow user ID
        SharedPreferences sharedPreferences = getSharedPreferences("user_and_institute_id",Context.MODE_PRIVATE);
        // A missing user id becomes 0, and 0 is still sent to the server.
        int userId = sharedPreferences.getInt("user_id",0);
        // FLAG_SECURE stops screenshots of the questions and answers.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        (isPsc ? apiService.getPscSkippedList("YOUR_API_KEY", userId, result, pscExamId)
                : apiService.getSkippedList("YOUR_API_KEY", userId, result, examId))
                .enqueue(new UnAnsweredCallback(unAnsweredPresenter, this));

    }
}
