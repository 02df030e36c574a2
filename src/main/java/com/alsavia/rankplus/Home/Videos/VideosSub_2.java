/*
 * Lists the subjects under the one named by the sub_id and sub_name extras, for the video section
 * given by the type extra. onCreate sets up the adapter and sends one SubjectsApi request with
 * that sub_id. onSubjectsLoaded fills the list or, when the list is null, swaps to the not-found
 * page, and onError swaps to the connection-failure page. A header reads "All in" plus the subject
 * name, and onClickParent opens Videos for the same sub_id.
 */
package com.alsavia.rankplus.Home.Videos;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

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

public class VideosSub_2 extends BaseActivity implements SubjectsApi.SubjectsListener {

    /**
     * Read once in onCreate, defaulting to 0. It is used both for the request and by
     * onClickParent.
     */
    public int subId;
    public VideosAdapter videosAdapter;
    public SubjectsApi videosPresenter;
    public TextView parentView;
    public String subName;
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

    public void onClickParent(View view) {
        // Only sub_id is forwarded; the type extra is not passed on to Videos.
        Intent intent = new Intent(this,Videos.class);
        intent.putExtra("sub_id",subId);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videos_sub_2);

        progressBar=findViewById(R.id.circularProgressBar);
        progressBar.setVisibility(View.VISIBLE);

        subId = getIntent().getIntExtra("sub_id",0);
        subName = getIntent().getStringExtra("sub_name");
        // A missing type becomes 0, and it is passed to both the adapter and the request.
        int type=getIntent().getIntExtra("type",0);

        videosAdapter = new VideosAdapter(new ArrayList<SubjectsResult>(),this,type);
        videosPresenter = new SubjectsApi();

        parentView = findViewById(R.id.subParent);

        RecyclerView videosRecycler=findViewById(R.id.videos_sub_2RV);
        videosRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        videosRecycler.setAdapter(videosAdapter);

        // FLAG_SECURE blocks screenshots and screen recording of this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        SharedPreferences preferences = getSharedPreferences("user_and_institute_id",MODE_PRIVATE);
        int insId = preferences.getInt("institute_id",0);
        // Unlike VideosSub_1, the second argument is this screen's sub_id. A missing institute_id
        // is sent as 0.
        videosPresenter.loadSubjects(this,subId,type,0,insId);
        // A missing sub_name extra is null, and string concatenation then shows "All in null".
        parentView.setText("All in " + subName);
    }
}
