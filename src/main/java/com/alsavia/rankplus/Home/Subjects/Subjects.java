/*
 * Loads a subject list for the given type and fills a SubjectListAdapter built with that type and
 * audio flag. The request is chosen from type and is_audio. The four combinations of 15 or 16,
 * with or without audio, each call ApiService directly; audio calls use SubjectsFallbackCallback
 * and video calls use SubjectsCallback, both bound to a SubjectsApi and this listener. Every other
 * type goes through SubjectsApi.loadSubjects. Results arrive in onSubjectsLoaded, which swaps in
 * the list or leaves for PageNotFound on null; onError leaves for ConnectionFail.
 */
package com.alsavia.rankplus.Home.Subjects;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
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

import app.api.ApiClient;
import app.api.ApiService;
import app.subjects.SubjectListAdapter;
import app.subjects.SubjectsApi;
import app.subjects.SubjectsCallback;
import app.subjects.SubjectsFallbackCallback;

/**
 * The institute's subjects of one type: 15 (public) and 16 (private) list its video or, with
 * is_audio, audio subjects; any other type lists the subjects of that type. Taps are routed by
 * SubjectSelectListener.
 */
public class Subjects extends BaseActivity implements SubjectsApi.SubjectsListener {

    public SubjectListAdapter adapter;
    public CircularProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subjects);

        // This is 0 when the extra is absent, which falls to the last branch and asks SubjectsApi
        // for type 0.
        int type = getIntent().getIntExtra("type", 0);
        boolean isAudio = getIntent().getBooleanExtra("is_audio", false);
        progressBar = findViewById(R.id.circularProgressBar);
        progressBar.setVisibility(View.VISIBLE);

        adapter = new SubjectListAdapter(new ArrayList<>(), this, type, isAudio);
        RecyclerView recyclerView = findViewById(R.id.subjectsRV);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        SharedPreferences sharedPref = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        // Ids missing from preferences read as 0.
        int userId = sharedPref.getInt("user_id", 0);
        int instituteId = sharedPref.getInt("institute_id", 0);
        SubjectsApi subjectsApi = new SubjectsApi();
        ApiService api = ApiClient.getClient().create(ApiService.class);
        // The audio checks come first, so with is_audio set, type 15 takes the public audio call;
        // e.g. type 15 without audio falls through to getInstituteVideoSubjects.
        if (type == 15 && isAudio) {
            api.getInstitutePublicAudioSubjects("YOUR_API_KEY", userId, instituteId).enqueue(new SubjectsFallbackCallback(subjectsApi, this));
        } else if (type == 16 && isAudio) {
            api.getInstitutePrivateAudioSubjects("YOUR_API_KEY", userId, instituteId).enqueue(new SubjectsFallbackCallback(subjectsApi, this));
        } else if (type == 15) {
            api.getInstituteVideoSubjects("YOUR_API_KEY", userId, instituteId).enqueue(new SubjectsCallback(subjectsApi, this));
        } else if (type == 16) {
            api.getInstitutePrivateVideoSubjects("YOUR_API_KEY", userId, instituteId).enqueue(new SubjectsCallback(subjectsApi, this));
        } else {
            // Passes a parent id of 0 and a 0 in the fourth place, together with the type and the
            // institute id; results return to this listener.
            subjectsApi.loadSubjects(this, 0, type, 0, instituteId);
        }
    }

    @Override
    public void onSubjectsLoaded(List<SubjectsResult> subjects, SubjectsResponse response) {
        if (subjects != null) {
            // The cast needs an ArrayList from the callback side; the adapter's list is replaced,
            // not appended to.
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
