/*
 * Lists the questions a user answered wrongly in a finished exam. onCreate reads the result
 * string, exam id, isPsc flag and PSC exam id from the intent, and the user id from the
 * "user_and_institute_id" preferences. It then requests wrong answers from either the PSC endpoint
 * or the general one. The response goes to WrongAnswersCallback together with the presenter and
 * this activity, while the progress bar stays visible and the adapter starts empty.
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
import app.exam.summary.WrongAnswersAdapter;
import app.exam.summary.WrongAnswersCallback;
import app.shared.core.ui.practice.WrongAnswersPresenter;
import app.util.AppUtils;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.rankplus.BaseActivity;
import com.alsavia.rankplus.R;

import java.util.ArrayList;

public class WrongAnswers extends BaseActivity implements WrongAnswersPresenter.View {

    public RecyclerView wrongAnswersRecyclerView;
    public WrongAnswersPresenter wrongAnswersPresenter;
    public CircularProgressBar progressBar;
    public WrongAnswersAdapter wrongAnswersAdapter;
    public String  result ;
    public String  examId ;
    public boolean isPsc ;
    public int pscExamId;

    public void onClickBack(View view) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wrong_answers);
        progressBar =  findViewById(R.id.circularProgressBar);
        progressBar.setVisibility(View.VISIBLE);
        // The adapter is created before the intent is read and is attached to the list before the
        // layout manager is set up.
        wrongAnswersAdapter = new WrongAnswersAdapter(new ArrayList<>(),WrongAnswers.this);
        result = getIntent().getStringExtra("result");
        examId = getIntent().getStringExtra("exam_id");
        // pscExamId defaults to 0 and is used only for PSC requests; examId is used only for the
        // others.
        pscExamId = getIntent().getIntExtra("psc_exam_id",0);
        isPsc = getIntent().getBooleanExtra("isPsc",false);
        // FLAG_SECURE stops screenshots of the wrong-answer list.
        getWindow().setFlags( WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        wrongAnswersRecyclerView = findViewById(R.id.wrongAnswersRV);
        wrongAnswersPresenter = new WrongAnswersPresenter();
        wrongAnswersRecyclerView.setAdapter(wrongAnswersAdapter);
        AppUtils.setupRecyclerView(RecyclerView.VERTICAL,false,wrongAnswersRecyclerView);

        // Get user details to follow user ID
        SharedPreferences sharedPreferences = getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE);
        // A missing user id becomes 0, which is still sent with the request.
        int userId = sharedPreferences.getInt("user_id", 0);

        // isPsc picks the endpoint; both calls send the user id and the result string unchanged.
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        (isPsc ? apiService.getPscWrongAnswers("YOUR_API_KEY", userId, result, pscExamId)
                : apiService.getWrongAnswerList("YOUR_API_KEY", userId, result, examId))
                .enqueue(new WrongAnswersCallback(wrongAnswersPresenter, this));
    }


}
