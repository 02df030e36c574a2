/*
 * Lists exams for a level, with no subject filter. It reads isPractice and level from the intent,
 * and builds a PreviousExamAdapter that receives the practice flag. It then asks ExamFetcher for
 * exams with a null subject id. Loaded exams replace the adapter list, while a null list or an
 * error closes the screen and opens PageNotFound or ConnectionFail.
 */
package com.alsavia.rankplus.Home.PreviousQuestions;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.previous.ExamFetcher;
import app.previous.PreviousExamAdapter;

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
 * Class for Exam list of previous questions
 */
public class PreviousQuestions_2 extends BaseActivity implements ExamFetcher.ExamCallback {
    public ExamFetcher presenter;
    public PreviousExamAdapter adapter;
    public CircularProgressBar progressBar;
    public int level;
    public boolean isPractice;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_previous_questions_2);
        progressBar = findViewById(R.id.circularProgressBar);
        progressBar.setVisibility(View.VISIBLE);
        // isPractice defaults to false, which is what the PreviousQuestions year route gets, since
        // it sends no such extra.
        isPractice = getIntent().getBooleanExtra("isPractice",false);
        level = getIntent().getIntExtra("level",0);
        presenter = new ExamFetcher();
        // The practice flag goes to the adapter along with a fixed 10. The list starts empty and
        // is filled in onExamsLoaded.
        adapter = new PreviousExamAdapter(new ArrayList<Pq_Exam_Result>(), 10,
                this,isPractice);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // A null subject id is passed here, whereas Pq_Sub_2 passes a real one. level is forwarded
        // unchanged.
        presenter.fetchExams(this,null,level);
    }

    public void onClickHome(View view) {
        finish();
    }

    /**
     * This opens PreviousQuestions_3 with no extras.
     */
    public void onClickPrevious_2(View view){
        Intent intent = new Intent(PreviousQuestions_2.this,PreviousQuestions_3.class);
        startActivity(intent);

    }

    @Override
    public void onExamsLoaded(List<Pq_Exam_Result> exams, Pq_Exam_Response response) {
        if(exams!=null) {
            // The cast requires ExamFetcher to deliver an ArrayList. The new list replaces the
            // adapter's current one.
            adapter.exams = (ArrayList<Pq_Exam_Result>) exams;
            adapter.notifyDataSetChanged();
        }else {
            finish();
            startActivity(new Intent(this, PageNotFound.class));
        }
        // This runs on both branches, so the spinner is hidden even while the screen closes.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onExamsError(String message) {
        // The error message is discarded; every failure closes this screen and opens
        // ConnectionFail.
        finish();
        startActivity(new Intent(this, ConnectionFail.class));
    }
}
