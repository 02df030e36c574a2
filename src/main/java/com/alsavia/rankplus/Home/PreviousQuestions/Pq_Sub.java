/*
 * Lists subjects for the previous-questions section. It reads user and institute ids from shared
 * preferences, attaches an empty SubjectAdapter, and then asks SubjectsApi for subjects. The
 * listener callbacks fill the adapter, or close this screen and open PageNotFound or
 * ConnectionFail. The progress bar is shown from onCreate until a result arrives.
 */
package com.alsavia.rankplus.Home.PreviousQuestions;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.previous.SubjectAdapter;
import app.subjects.SubjectsApi;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.rankplus.BaseActivity;
import com.alsavia.rankplus.ConnectionFail;
import com.alsavia.rankplus.Model.SubjectsResponse;
import com.alsavia.rankplus.Model.SubjectsResult;
import com.alsavia.rankplus.PageNotFound;
import com.alsavia.rankplus.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Class for PreviousQuestions subject list
 */
public class Pq_Sub extends BaseActivity implements SubjectsApi.SubjectsListener, Serializable {
    public SubjectsApi presenter;
    public RecyclerView recyclerView;
    public SubjectAdapter adapter;
    public CircularProgressBar progressBar;
    /**
     * type and level come from the intent, defaulting to 0. type goes to the request and level
     * goes to the adapter.
     */
    public int type,level;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pq__sub);
        progressBar = findViewById(R.id.circularProgressBar);
        progressBar.setVisibility(View.VISIBLE);
        recyclerView = findViewById(R.id.subjectsRV);
        type = getIntent().getIntExtra("type",0);
        level = getIntent().getIntExtra("level",0);
        presenter = new SubjectsApi();
        // Both ids default to 0 when the preference file lacks them. userId and level go to the
        // adapter, and instituteId goes to the subject request.
        SharedPreferences appDetailsShared = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        int userId = appDetailsShared.getInt("user_id",0);
        int instituteId = appDetailsShared.getInt("institute_id",0);
        // The adapter starts with an empty list, so the RecyclerView can be attached before any
        // data exists.
        adapter = new SubjectAdapter(new ArrayList<>(), this, userId,level);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // The request is made last, after the adapter is attached, so onSubjectsLoaded has an
        // adapter to fill.
        presenter.loadSubjects(this,0,type,0,instituteId);
    }

    public void onClickBack(View view) {
        finish();
    }

    @Override
    public void onSubjectsLoaded(List<SubjectsResult> subjects, SubjectsResponse response) {
        if(subjects!=null) {
            // The cast requires the listener to hand over an ArrayList. It replaces the adapter's
            // list outright rather than appending to it.
            adapter.subjects = (ArrayList<SubjectsResult>) subjects;
            adapter.notifyDataSetChanged();
        }else {
            finish();
            startActivity(new Intent(this, PageNotFound.class));
        }
        // This runs on both branches, so the spinner is hidden even when the screen is closing.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onError(String message) {
        finish();
        startActivity(new Intent(this, ConnectionFail.class));
    }
}
