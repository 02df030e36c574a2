/*
 * Lists exams for the stored user and institute. The RecyclerView gets an empty ExamAdapter first.
 * Then, if both ids are known, a getExamsList request is enqueued with an ExamListCallback that
 * holds the presenter and this activity as its ExamListView, and that callback is how results come
 * back.
 */
package com.alsavia.rankplus.Home.SideMenu.RankList;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.api.ApiService;
import app.main.core.ui.menu.ranklist.ExamAdapter;
import app.main.core.ui.menu.ranklist.ExamListCallback;
import app.main.core.ui.menu.ranklist.ExamListPresenter;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.rankplus.BaseActivity;
import com.alsavia.rankplus.R;

import java.util.ArrayList;

public class ExamList extends BaseActivity implements ExamListPresenter.ExamListView {

    public RecyclerView recyclerView;
    public ExamAdapter adapter;
    public CircularProgressBar progressBar;

    /**
     * Both are read from the "user_and_institute_id" preferences and are 0 when absent.
     */
    public int userId, instituteId;
    public ExamListPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_list);

        progressBar = findViewById(R.id.circularProgressBar);

        SharedPreferences prefs = getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE);
        userId = prefs.getInt("user_id",0);
        instituteId = prefs.getInt("institute_id",0);

        presenter = new ExamListPresenter();
        // Starts with an empty list so the RecyclerView has an adapter in place before any data
        // arrives.
        adapter = new ExamAdapter(new ArrayList<>(),this);
        recyclerView = findViewById(R.id.todayitemsRV);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        recyclerView.setAdapter(adapter);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // The request is sent only when both ids are nonzero. If either preference is missing, the
        // list stays empty.
        if (userId != 0 && instituteId != 0) ApiClient.getInstance().create(ApiService.class).getExamsList("YOUR_API_KEY",userId,instituteId).enqueue(new ExamListCallback(presenter,this));


    }

    /**
     * Closes the exam list and returns to the previous screen.
     */
    public void onClickHome(View view){
        finish();
    }


}
