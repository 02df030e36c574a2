/*
 * Shows a scrolling list of subjects for one capsule type. onCreate reads the type from the intent
 * and the institute id from shared preferences, builds an empty CapsuleAdapter and asks a
 * CapsulePresenter for the subjects, passing itself as the view. The answer comes back through
 * onSubjectsLoaded, which fills the adapter or, on a null list, replaces this screen with
 * PageNotFound, while onLoadFailed replaces it with ConnectionFail. The window is marked secure,
 * so its contents are kept out of screenshots and non-secure displays.
 */
package com.alsavia.rankplus.Home.Capsule;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.exam.main.home.capsule.CapsuleAdapter;
import app.exam.main.home.capsule.CapsulePresenter;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.rankplus.BaseActivity;
import com.alsavia.rankplus.ConnectionFail;
import com.alsavia.rankplus.Model.SubjectsResponse;
import com.alsavia.rankplus.Model.SubjectsResult;
import com.alsavia.rankplus.PageNotFound;
import com.alsavia.rankplus.R;

import java.util.ArrayList;
import java.util.List;

public class Capsule extends BaseActivity implements CapsulePresenter.CapsuleView {

    public CapsuleAdapter adapter;
    public CapsulePresenter presenter;
    public CircularProgressBar progressBar;

    @Override
    public void onSubjectsLoaded(List<SubjectsResult> subjectsResult, SubjectsResponse response) {

        if (subjectsResult != null){
            // The cast needs the presenter to hand back an ArrayList, since any other List type
            // throws ClassCastException here. The adapter's list is swapped whole, so
            // notifyDataSetChanged is needed to redraw every row.
            adapter.items = (ArrayList<SubjectsResult>) subjectsResult;
            adapter.notifyDataSetChanged();
        }else {
            // A null list means there is nothing to show, so this activity closes and PageNotFound
            // takes its place, and Back from there skips this screen.
            finish();
            startActivity(new Intent(this, PageNotFound.class));
        }

        // Runs on both branches and hides the spinner made visible in onCreate.
        progressBar.setVisibility(View.GONE);

    }

    @Override
    public void onLoadFailed(String message) {
        finish();
        startActivity(new Intent(this, ConnectionFail.class));
    }

    public void onClickHome(View view) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capsule);

        // A missing extra gives type 0, and the same value goes to both the adapter and the
        // presenter.
        int type = getIntent().getIntExtra("type", 0);
        progressBar = findViewById(R.id.circularProgressBar);
        progressBar.setVisibility(View.VISIBLE);

        adapter = new CapsuleAdapter(new ArrayList<>(), this, type);
        presenter = new CapsulePresenter();

        RecyclerView recyclerView = findViewById(R.id.capsuleRV);


        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);


        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);


        SharedPreferences sharedPref = getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE);
        int instituteId = sharedPref.getInt("institute_id", 0);

        // The second argument is 0 here, where Capsule_2 passes its sub_id in the same slot.
        // instituteId is 0 if it was never stored.
        presenter.loadSubjects(this, 0, type, 0, instituteId);

    }
}
