/*
 * Shows the items under one subject, identified by the "sub_id", "sub_name", "cls" and "type"
 * extras. onCreate attaches an empty adapter, shows the spinner and asks SubjectsLoader for that
 * subject's items, using the institute id stored in shared preferences. onSubjectsLoaded fills the
 * list, or opens PageNotFound on a null list, and onError opens ConnectionFail. The header reads
 * "All in " plus the subject name, and onClickParent opens SCERT_4 for the same subject and class.
 */
package com.alsavia.rankplus.Home.SCERT;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.exam.BookmarkManager;
import app.exam.scert.SubjectItemAdapter;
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

public class SCERT_3 extends BaseActivity implements SubjectsLoader.SubjectsCallback, BookmarkManager.BookmarkListener
{
    public SubjectItemAdapter adapter;
    public SubjectsLoader presenter;
    public TextView subjectTitle;
    public int classNumber;
    public String subjectName;
    public int subjectId;
    public CircularProgressBar progressBar;
    
    @Override
    public void onSubjectsLoaded(List<SubjectsResult> list, SubjectsResponse response) {
        if (list != null) {
            adapter.subjects = (ArrayList) list;
            adapter.notifyDataSetChanged();
        } else {
            finish();
            startActivity(new Intent(SCERT_3.this,PageNotFound.class));
        }
        
        progressBar.setVisibility(View.GONE);
    }
    
    @Override
    public void onStatusChanged(int status) {
    }
    
    @Override
    public void onError(String msg) {
        finish();
        startActivity(new Intent(SCERT_3.this, ConnectionFail.class));
    }
    
    /**
     * Sends the subject id and class stored in onCreate, with status fixed at 1; the type extra is
     * not passed on.
     */
    public void onClickParent(View v) {
        Intent intent = new Intent(this, SCERT_4.class);
        intent.putExtra("sub_id", subjectId);
        intent.putExtra("cls", classNumber);
        intent.putExtra("status", 1);
        startActivity(intent);
    }
    
    public void onClickScert(View v) {
        finish();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scert_3);
        progressBar = findViewById(R.id.circularProgressBar);
        progressBar.setVisibility(View.VISIBLE);
        subjectId = getIntent().getIntExtra("sub_id", 0);
        // If the extra is missing this is null, and StringBuilder.append then writes "null",
        // giving the header "All in null".
        subjectName = getIntent().getStringExtra("sub_name");
        int type = getIntent().getIntExtra("type", 0);
        classNumber = getIntent().getIntExtra("cls", 0);
        adapter = new SubjectItemAdapter(new ArrayList(), this, classNumber, type);
        presenter = new SubjectsLoader();
        subjectTitle = findViewById(R.id.subParent);
        RecyclerView recyclerView = findViewById(R.id.scert_3RV);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        SharedPreferences userAndInstituteId = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        int instituteId = userAndInstituteId.getInt("institute_id", 0);
        // The subject id goes in the position where SCERT_2 passes 0, and the institute id falls
        // back to 0 when none is stored.
        presenter.loadSubjects(this, subjectId, type, classNumber, instituteId);
        subjectTitle.setText(new StringBuilder("All in ").append(subjectName).toString());
    }
    
    @Override
    public void showMessage(String text) {
        
    }
}
