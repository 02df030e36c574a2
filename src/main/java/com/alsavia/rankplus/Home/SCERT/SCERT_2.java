/*
 * Shows the subject list for one class in one of two modes, chosen by the "is_today" extra. When
 * the extra is false, an empty adapter is shown with a spinner, and SubjectsLoader fetches
 * subjects for the class, the type and the stored institute id. The result arrives in
 * onSubjectsLoaded and a failure arrives in onError. When the extra is true, the parcelable
 * "subjects" list from the intent is shown directly and no load is started.
 */
package com.alsavia.rankplus.Home.SCERT;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.exam.scert.SubjectAdapter;
import app.exam.scert.SubjectsLoader;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.rankplus.BaseActivity;
import com.alsavia.rankplus.ConnectionFail;
import com.alsavia.rankplus.Model.SubjectsResponse;
import com.alsavia.rankplus.Model.SubjectsResult;
import com.alsavia.rankplus.PageNotFound;
import com.alsavia.rankplus.R;

import java.util.ArrayList;
import java.util.List;

public class SCERT_2 extends BaseActivity implements SubjectsLoader.SubjectsCallback
{
    public SubjectAdapter adapter;
    public SubjectsLoader presenter;
    public CircularProgressBar progressBar;
    public boolean isToday;
    public ArrayList<SubjectsResult> subjects;
    
    @Override
    public void onSubjectsLoaded(List<SubjectsResult> list, SubjectsResponse response) {
        if (list != null) {
            adapter.subjects = (ArrayList) list;
            adapter.notifyDataSetChanged();
        } else {
            finish();
            startActivity(new Intent(SCERT_2.this,PageNotFound.class));
        }
        
        progressBar.setVisibility(View.GONE);
    }
    
    @Override
    public void onError(String msg) {
        finish();
        startActivity(new Intent(SCERT_2.this,ConnectionFail.class));
    }
    
    public void onClickHome(View v) {
        finish();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scert_2);
        
        isToday = getIntent().getBooleanExtra("is_today", false);
        // This list is used only in today mode and is null if the extra is absent.
        subjects = getIntent().getParcelableArrayListExtra("subjects");
        
        progressBar = findViewById(R.id.circularProgressBar);
        
        int classNumber = getIntent().getIntExtra("cls", 0);
        int type = getIntent().getIntExtra("type", 0);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        if (!isToday) {
            adapter = new SubjectAdapter(new ArrayList(), this, classNumber, type);
            presenter = new SubjectsLoader();
            progressBar.setVisibility(View.VISIBLE);
            SharedPreferences userAndInstituteId = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
            // Falls back to 0 when no institute id has been stored.
            int instituteId = userAndInstituteId.getInt("institute_id", 0);
            // Passes 0 in the position where SCERT_3 passes the chosen subject id.
            presenter.loadSubjects(this, 0, type, classNumber, instituteId);

        } else {
            progressBar.setVisibility(View.GONE);
            adapter = new SubjectAdapter(subjects, this, classNumber, type);
        }
        RecyclerView recyclerView = findViewById(R.id.scert_2RV);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }
}
