/*
 * Shows the children of one subject in a two-column grid. sub_id, type and the stored institute id
 * go to SubjectsApi.loadSubjects, and the results come back through onSubjectsLoaded into a
 * SubjectGridAdapter built with the same type. A null list leads to PageNotFound and an error
 * leads to ConnectionFail, and this screen closes in both cases.
 */
package com.alsavia.rankplus.Home.Subjects;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.rankplus.BaseActivity;
import com.alsavia.rankplus.ConnectionFail;
import com.alsavia.rankplus.Model.SubjectsResponse;
import com.alsavia.rankplus.Model.SubjectsResult;
import com.alsavia.rankplus.PageNotFound;
import com.alsavia.rankplus.R;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;
import java.util.List;

import app.subjects.SubjectGridAdapter;
import app.subjects.SubjectsApi;

/**
 * The sub-subjects of one subject ("sub_id", "sub_name") in a grid; taps are routed by
 * SubjectGridSelectListener.
 */
public class Subjects_2 extends BaseActivity implements SubjectsApi.SubjectsListener {

    public SubjectGridAdapter adapter;
    public CircularProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subjects_2);

        // A missing id reads as 0.
        int subId = getIntent().getIntExtra("sub_id", 0);
        // type goes to both the grid adapter and loadSubjects. The header below passes sub_name
        // through String.valueOf, so an absent name shows as the text null, and through
        // Html.fromHtml, so markup in the name is rendered.
        int type = getIntent().getIntExtra("type", 0);
        ((TextView) findViewById(R.id.subParent)).setText(Html.fromHtml(String.valueOf(getIntent().getStringExtra("sub_name"))));
        progressBar = findViewById(R.id.circularProgressBar);
        progressBar.setVisibility(View.VISIBLE);

        adapter = new SubjectGridAdapter(new ArrayList<>(), this, type);
        RecyclerView recyclerView = findViewById(R.id.subjects_2RV);
        // Two columns: rows fill left to right, so the third subject starts the second row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(adapter);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        int instituteId = getSharedPreferences("user_and_institute_id", MODE_PRIVATE).getInt("institute_id", 0);
        // The fourth argument is 0, as in the last branch of Subjects.
        new SubjectsApi().loadSubjects(this, subId, type, 0, instituteId);
    }

    @Override
    public void onSubjectsLoaded(List<SubjectsResult> subjects, SubjectsResponse response) {
        // On success the adapter's list is replaced and redrawn.
        if (subjects != null) {
            adapter.subjects = (ArrayList<SubjectsResult>) subjects;
            adapter.notifyDataSetChanged();
        } else {
            finish();
            startActivity(new Intent(this, PageNotFound.class));
        }
        // Hidden on both branches; on the null branch the screen is already finishing.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onError(String error) {
        finish();
        startActivity(new Intent(this, ConnectionFail.class));
    }

    public void onClickBack(View view) {
        finish();
    }
}
