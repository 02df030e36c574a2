/*
 * Shows a vertical list of subjects in one of two modes, chosen by the "is_today" extra. In today
 * mode the list passed in the "subjects" extra goes straight into the adapter and no request is
 * made. Otherwise the adapter starts empty and a progress bar shows. Sub-subjects for "sub_id" and
 * the stored institute id are then requested, and ExploreCallback passes the reply to the
 * presenter and this view.
 */
package com.alsavia.rankplus.Explore;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.api.ApiService;
import app.explore.ExploreContract;
import app.explore.ExploreCallback;
import app.explore.SubjectAdapter;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.rankplus.BaseActivity;
import com.alsavia.rankplus.Model.SubjectsResult;
import com.alsavia.rankplus.R;

import java.util.ArrayList;

public class ExploreList extends BaseActivity implements ExploreContract.ExploreView{

    public ArrayList<SubjectsResult> subjects;
    public boolean isToday;
    public SubjectAdapter adapter;
    public CircularProgressBar progressBar;
    public ExploreContract presenter;

    public void onClickHome(View v){
        // Closes this screen and returns to the one beneath it.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_explore_list);

        isToday = getIntent().getBooleanExtra("is_today", false);
        // Read in both modes but only used in today mode.
        subjects = getIntent().getParcelableArrayListExtra("subjects");
        int subId = getIntent().getIntExtra("sub_id", 0);

        progressBar = findViewById(R.id.circularProgressBar);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // 0 when no institute id has been stored.
        int instituteId = getSharedPreferences("user_and_institute_id", MODE_PRIVATE).getInt("institute_id", 0);

        if(!isToday){
            progressBar.setVisibility(View.VISIBLE);
            // The empty adapter lets the list be attached below before any reply arrives.
            adapter = new SubjectAdapter(new ArrayList<>(), this);
            this.presenter = new ExploreContract();
            ApiClient.getClient().create(ApiService.class).getSubSubjectsByClass("YOUR_API_KEY", subId, 17, 0, instituteId).enqueue(new ExploreCallback(presenter, this));
        } else {
            progressBar.setVisibility(View.GONE);
            adapter = new SubjectAdapter(subjects, this);
        }

        RecyclerView recyclerView = findViewById(R.id.exploreRV);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }
}
