/*
 * Shows today's exams for the student's institute in a vertical list and passes a chosen exam to
 * the start dialog. onCreate reads the user and institute ids from shared preferences, connects
 * the adapter to the RecyclerView and calls refreshExams. The response handler that refreshExams
 * enqueues reports back through the ExamListCallback this activity implements. startExam opens
 * ExamSelectionDialog with this activity as its host.
 */
package com.alsavia.rankplus.Home.TodayExam;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.rankplus.BaseActivity;
import com.alsavia.rankplus.R;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import app.api.ApiClient;
import app.api.ApiService;
import app.exam2.ExamListContracts;
import app.exam2.TodayExamAdapter;
import app.exam2.ExamListResponseHandler;
import app.exam2.ExamSelectionDialog;

/**
 * Today's scheduled exams of the student's institute, each with its countdown; an exam inside its
 * window is started through the online/offline choice.
 */
public class TodayExamList extends BaseActivity implements ExamListContracts.ExamListCallback, ExamSelectionDialog.ExamSelectionHost {

    public CircularProgressBar progressBar;
    public TodayExamAdapter adapter;
    public PopupWindow popupWindow;
    public View popupClose, popupLayout, popupContainer, anchorView;
    /**
     * Both ids come from the user_and_institute_id preferences and are 0 when nothing was stored;
     * the exam request is sent with those values even when they are 0.
     */
    public int userId, instituteId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_exam_list);
        progressBar = findViewById(R.id.circularProgressBar);
        // This is the same view as the exam list found again below, kept here as a separate
        // reference.
        anchorView = findViewById(R.id.examListRV);
        SharedPreferences preferences = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        userId = preferences.getInt("user_id", 0);
        instituteId = preferences.getInt("institute_id", 0);

        adapter = new TodayExamAdapter(this, this);
        RecyclerView recyclerView = findViewById(R.id.examListRV);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        refreshExams();
    }

    public void refreshExams() {
        // The call is asynchronous: enqueue returns at once, and the result reaches this activity
        // later through ExamListResponseHandler, so the adapter is not filled here.
        ApiClient.getClient().create(ApiService.class)
                .getTodayExamList("YOUR_API_KEY", userId, instituteId)
                .enqueue(new ExamListResponseHandler(new ExamListContracts(), this));
    }

    /** Offers the online exam or the paper (offline) exam. */
    public void startExam(com.alsavia.rankplus.Model.TodayExamList exam) {
        new ExamSelectionDialog(this, this, exam).show();
    }

    public void onClickBack(View view) {
        finish();
    }
}
