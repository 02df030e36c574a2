/*
 * Lists a finished exam's correct answers. Reads the result and exam identifiers from the intent,
 * attaches an empty ReviewAdapter, then calls one of two endpoints chosen by isPsc. The reply goes
 * to CorrectAnswerCallback, which is given this activity.
 */
package com.alsavia.rankplus.Home.Practice;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.api.ApiService;
import app.exam.summary.CorrectAnswerCallback;
import app.exam.summary.ReviewAdapter;
import app.util.AppUtils;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.rankplus.BaseActivity;
import com.alsavia.rankplus.R;

import java.util.ArrayList;

/**
 * Lists the rightly answered questions of a finished exam, the twin of WrongAnswers: the "result"
 * extra together with either the PSC exam id or the exam id.
 */
public class CorrectAnswer extends BaseActivity {

    public CircularProgressBar progressBar;
    public ReviewAdapter correctAnswersAdapter;

    public void onClickBack(View view) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_correct_answer);
        progressBar = findViewById(R.id.circularProgressBar);
        progressBar.setVisibility(View.VISIBLE);
        String result = getIntent().getStringExtra("result");
        String examId = getIntent().getStringExtra("exam_id");
        // psc_exam_id is an int extra and exam_id a string; an absent one defaults to 0 or null,
        // and only the one matching isPsc is sent.
        int pscExamId = getIntent().getIntExtra("psc_exam_id", 0);
        boolean isPsc = getIntent().getBooleanExtra("isPsc", false);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // The list starts empty, so the RecyclerView has an adapter before any reply arrives.
        correctAnswersAdapter = new ReviewAdapter(new ArrayList<>(), this);
        RecyclerView correctAnswersRecyclerView = findViewById(R.id.correctAnswersRV);
        AppUtils.setupRecyclerView(RecyclerView.VERTICAL, false, correctAnswersRecyclerView);
        correctAnswersRecyclerView.setAdapter(correctAnswersAdapter);

        SharedPreferences sharedPreferences = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        // A missing user id is sent as 0.
        int userId = sharedPreferences.getInt("user_id", 0);
        // The ternary chooses only which call is built; both kinds are enqueued with the same
        // callback type.
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        (isPsc ? apiService.getPscCorrectAnswers("YOUR_API_KEY", userId, result, pscExamId)
                : apiService.getCorrectAnswers("YOUR_API_KEY", userId, result, examId))
                .enqueue(new CorrectAnswerCallback(this));
    }
}
