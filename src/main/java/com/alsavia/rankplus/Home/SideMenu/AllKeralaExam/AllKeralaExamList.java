/*
 * Shows a vertical list of exams fetched from the server for the stored user and institute.
 * onCreate creates an empty ExamListAdapter and attaches it to the RecyclerView. It then starts an
 * asynchronous getPscTodayExamList request. The reply goes to an ExamListCallback that holds the
 * presenter and this activity as its ExamListView.
 */
package com.alsavia.rankplus.Home.SideMenu.AllKeralaExam;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.api.ApiService;

import app.main.core.ui.sidemenu.exams.ExamListAdapter;
import app.main.core.ui.sidemenu.exams.ExamListCallback;
import app.main.core.ui.menu.ranklist.ExamListPresenter;

import com.alsavia.rankplus.R;

import java.util.ArrayList;

public class AllKeralaExamList extends AppCompatActivity implements ExamListPresenter.ExamListView {
    public ExamListAdapter examAdapter;
    public RelativeLayout mLoader;
    public ExamListPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_kerala_exam_list);

        mLoader = findViewById(R.id.loadSpinner);
        // Starts with an empty list so the RecyclerView can be bound before any data arrives.
        examAdapter = new ExamListAdapter(new ArrayList<>(), this);
        presenter = new ExamListPresenter();
        RecyclerView rv = findViewById(R.id.examListRV);
        rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rv.setAdapter(examAdapter);
        // FLAG_SECURE: block screenshots and screen recording
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        SharedPreferences prefs = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        // Both ids fall back to 0 when the preferences hold no value, and that 0 is then sent in
        // the request unchanged.
        int instituteId = prefs.getInt("institute_id", 0);
        int userId = prefs.getInt("user_id", 0);
        // enqueue runs the request off the main thread and returns at once, so onCreate ends while
        // the list is still empty.
        ApiClient.getClient().create(ApiService.class).getPscTodayExamList("API_KEY_PLACEHOLDER", userId, instituteId).enqueue(new ExamListCallback(presenter, this));

    }

    /**
     * Takes a View so it can serve as a click handler; it only finishes this activity.
     */
    public void onClickBack(View view) {
        finish();
    }
}
