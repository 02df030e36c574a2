/*
 * Shows the top list of subjects for the video section given by the type extra, filled by one
 * SubjectsApi request made in onCreate. The result comes back through onSubjectsLoaded, which
 * hands the list to VideosAdapter or, when the list is null, swaps this screen for the not-found
 * page; onError swaps it for the connection-failure page.
 */
package com.alsavia.rankplus.Home.Videos;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.exam.core.home.videos.VideosAdapter;
import app.subjects.SubjectsApi;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.rankplus.BaseActivity;
import com.alsavia.rankplus.ConnectionFail;
import com.alsavia.rankplus.Model.SubjectsResponse;
import com.alsavia.rankplus.Model.SubjectsResult;
import com.alsavia.rankplus.PageNotFound;
import com.alsavia.rankplus.R;

import java.util.ArrayList;
import java.util.List;

public class VideosSub_1 extends BaseActivity implements SubjectsApi.SubjectsListener {

    public VideosAdapter videosAdapter;
    public SubjectsApi videosPresenter;
    public CircularProgressBar progressBar;

    @Override
    public void onSubjectsLoaded(List<SubjectsResult> items, SubjectsResponse response) {
        if (items!=null){
            // The cast requires the API to deliver an ArrayList. The adapter then holds that list
            // by reference.
            videosAdapter.items = (ArrayList<SubjectsResult>) items;
            videosAdapter.notifyDataSetChanged();
        }else {
            // Finishing before starting the next page means back from the not-found page skips
            // this screen.
            finish();
            startActivity(new Intent(this,PageNotFound.class));
        }
        // The spinner shown in onCreate is hidden once any result arrives.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onError(String message) {
        finish();
        startActivity(new Intent(this,ConnectionFail.class));
    }

    public void onClickBack(View view) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videos_sub_1);

        progressBar=findViewById(R.id.circularProgressBar);
        progressBar.setVisibility(View.VISIBLE);

        // A missing type becomes 0, and it is passed to both the adapter and the request.
        int type=getIntent().getIntExtra("type",0);

        videosAdapter = new VideosAdapter(new ArrayList<SubjectsResult>(),this,type);
        videosPresenter = new SubjectsApi();

        RecyclerView videosRecycler=findViewById(R.id.videos_sub_1RV);
        videosRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        videosRecycler.setAdapter(videosAdapter);

        // FLAG_SECURE blocks screenshots and screen recording of this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        SharedPreferences preferences = getSharedPreferences("user_and_institute_id",MODE_PRIVATE);
        int insId = preferences.getInt("institute_id",0);
        // The second argument is fixed at 0 here, where VideosSub_2 passes its sub_id. A missing
        // institute_id is sent as 0.
        videosPresenter.loadSubjects(this,0,type,0,insId);
    }
}
