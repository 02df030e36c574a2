/*
 * Lists study materials by calling getStudyMaterial with the stored institute and user ids and
 * today's date. The response goes to a StudyMaterialCallback built with a StudyMaterialContract
 * and this activity as listener. The adapter starts empty, and the loading view is visible from
 * the start.
 */
package com.alsavia.rankplus.Home.StudyMaterial;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.rankplus.BaseActivity;
import com.alsavia.rankplus.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.api.ApiClient;
import app.api.ApiService;
import app.studymaterial.StudyMaterialAdapter;
import app.studymaterial.StudyMaterialCallback;
import app.studymaterial.StudyMaterialContract;

/**
 * The institute's study materials published up to today; a row opens the material in Subjects_4.
 */
public class StudyMaterials extends BaseActivity implements StudyMaterialContract.Listener {

    public StudyMaterialAdapter adapter;
    public View loadingView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_materials);

        loadingView = findViewById(R.id.circularProgressBar);
        loadingView.setVisibility(View.VISIBLE);
        adapter = new StudyMaterialAdapter(new ArrayList<>(), this);
        RecyclerView recyclerView = findViewById(R.id.materialsRV);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // Ids missing from preferences read as 0 and are sent as is.
        SharedPreferences sharedPref = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        // Locale.US keeps the digits ASCII whatever the device locale, and month and day are
        // zero-padded to two digits, e.g. the third month prints as 03.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        ApiClient.getClient().create(ApiService.class)
                .getStudyMaterial("YOUR_API_KEY", sharedPref.getInt("institute_id", 0), today, sharedPref.getInt("user_id", 0))
                .enqueue(new StudyMaterialCallback(new StudyMaterialContract(), this));
    }

    public void onClickBack(View view) {
        finish();
    }
}
