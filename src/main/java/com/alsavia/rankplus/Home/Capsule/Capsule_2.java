/*
 * Shows the subjects under one parent subject, with a header row that opens all of that parent's
 * capsules. onCreate reads type, sub_id, sub_name and icon from the intent, loads the icon with
 * Picasso from the server's subject upload path, sets the "All in" header and asks
 * CapsulePresenter for the children of sub_id. Results come back through onSubjectsLoaded, which
 * fills SubjectAdapter or, on null, hides the header and moves to PageNotFound, while onLoadFailed
 * moves to ConnectionFail. Tapping the header calls onClickParent, which opens Capsule_3 for this
 * sub_id with status 1.
 */
package com.alsavia.rankplus.Home.Capsule;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.exam.main.home.capsule.CapsulePresenter;
import app.exam.main.home.capsule.SubjectAdapter;
import com.squareup.picasso.Picasso;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.rankplus.BaseActivity;
import com.alsavia.rankplus.ConnectionFail;
import com.alsavia.rankplus.Model.SubjectsResponse;
import com.alsavia.rankplus.Model.SubjectsResult;
import com.alsavia.rankplus.PageNotFound;
import com.alsavia.rankplus.R;

import java.util.ArrayList;
import java.util.List;

public class Capsule_2 extends BaseActivity implements CapsulePresenter.CapsuleView {

    public TextView subParent;
    public RelativeLayout parent;
    public ImageView allInIcon;
    public CircularProgressBar progressBar;
    public CapsulePresenter presenter;
    public SubjectAdapter adapter;
    /**
     * Kept from the intent so that onClickParent can pass it on after onCreate has returned.
     */
    public int subId;
    public String subName;
    public String icon;

    @Override
    public void onSubjectsLoaded(List<SubjectsResult> subjectsResult, SubjectsResponse response) {

        if (subjectsResult != null){
            // The cast needs an ArrayList from the presenter, or it throws ClassCastException. The
            // list is replaced whole, so every row is redrawn.
            adapter.items = (ArrayList<SubjectsResult>) subjectsResult;
            adapter.notifyDataSetChanged();
        }else {
            finish();
            startActivity(new Intent(this, PageNotFound.class));
        }

        // A null list also hides the "All in" header row along with the move to PageNotFound.
        if (subjectsResult == null){
            parent.setVisibility(View.GONE);
        }
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadFailed(String message) {
        finish();
        startActivity(new Intent(this, ConnectionFail.class));
    }

    public void onClickBack(View view) {
        finish();
    }

    /**
     * Opens the full capsule list for the parent subject instead of one of its children.
     */
    public void onClickParent(View view) {

        Intent intent = new Intent(this, Capsule_3.class);
        intent.putExtra("sub_id", subId);
        // Capsule_3 reads this status and sends it with each of its page requests.
        intent.putExtra("status", 1);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capsule_2);


        progressBar = findViewById(R.id.circularProgressBar);
        progressBar.setVisibility(View.VISIBLE);

        int type = getIntent().getIntExtra("type", 0);
        // A missing sub_id gives 0, the same parent value that Capsule uses for the top level.
        subId = getIntent().getIntExtra("sub_id", 0);
        subName = getIntent().getStringExtra("sub_name");
        icon = getIntent().getStringExtra("icon");

        adapter = new SubjectAdapter(new ArrayList<>(), this, type);
        presenter = new CapsulePresenter();

        subParent = findViewById(R.id.subParent);
        parent = findViewById(R.id.parent);
        allInIcon = findViewById(R.id.allin_icon);

        // The icon name is appended to a fixed upload path. No callback is given, so whether the
        // load succeeds or fails is not reported here.
        Picasso.get().load("https://app-server.example/my/uploads/subject/crop/" + icon).into(allInIcon, null);

        RecyclerView recyclerView = findViewById(R.id.capsule_2RV);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);


        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        SharedPreferences sharedPref = getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE);
        int instituteId = sharedPref.getInt("institute_id", 0);


        // sub_id fills the parent slot that Capsule leaves at 0, so the request asks for this
        // parent's children.
        presenter.loadSubjects(this, subId, type, 0, instituteId);

        // String concatenation turns a null sub_name into the text "null".
        subParent.setText("All in " + subName);

    }
}
