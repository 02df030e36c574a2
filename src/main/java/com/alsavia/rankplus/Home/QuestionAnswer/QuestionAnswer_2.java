/*
 * Shows a subject list for one level and type, filling a RecyclerView from subjects handed over in
 * the intent or from one SubjectsApi request. onCreate builds the adapter with an empty list and
 * then starts the load. The result arrives through the SubjectsListener methods, which either
 * replace the adapter's items or close this screen and open an error screen. The progress bar
 * shown at start is hidden in onSubjectsLoaded.
 */
package com.alsavia.rankplus.Home.QuestionAnswer;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.client.core.feature.qna.SubjectsAdapter;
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

public class QuestionAnswer_2 extends BaseActivity implements SubjectsApi.SubjectsListener {

    public int level;
    public SubjectsAdapter adapter;
    public SubjectsApi subjectsLoader;
    public CircularProgressBar progressBar;
    /**
     * These are read once in onCreate and only passed on to the adapter and the loader; this class
     * never changes them.
     */
    public boolean isPreliminary;
    public boolean isLDC;
    public String pscType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_answer_2);

        progressBar = findViewById(R.id.circularProgressBar);
        progressBar.setVisibility(View.VISIBLE);

        level = getIntent().getIntExtra("level", 0);
        int type = getIntent().getIntExtra("type", 0);
        isPreliminary = getIntent().getBooleanExtra("isPreliminary", false);
        isLDC = getIntent().getBooleanExtra("isLDC", false);
        pscType = getIntent().getStringExtra("pscType");

        // The adapter starts empty so the RecyclerView can be attached at once, and its items are
        // replaced when the load ends.
        adapter = new SubjectsAdapter(
                new ArrayList<>(), this, level, type,
                isPreliminary, isLDC, pscType
        );

        subjectsLoader = new SubjectsApi();

        RecyclerView recyclerView = findViewById(R.id.question_ans_2RV);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        SharedPreferences sharedPreferences =
                getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        int instituteId = sharedPreferences.getInt("institute_id", 0);

        // isPreliminary takes priority over isLDC when both are set. Only the default branch uses
        // the institute id.
        // Today's practice hands over the day's subjects, which are shown as they are.
        if (getIntent().getBooleanExtra("is_today", false)) {
            // The listener method is called directly with no response object, so a missing
            // subjects extra gives a null list and leads to PageNotFound, just like a failed load.
            onSubjectsLoaded(getIntent().getParcelableArrayListExtra("subjects"), null);
        } else if (isPreliminary) {
            // Passes 0 in the position where QuestionAnswer_3 passes its subject id.
            subjectsLoader.loadPreliminarySubjects(
                    QuestionAnswer_2.this, 0, type
            );
        } else if (isLDC) {
            subjectsLoader.loadLdcSubjects(
                    QuestionAnswer_2.this, 0, pscType
            );
        } else {
            subjectsLoader.loadSubjects(
                    QuestionAnswer_2.this, 0, type, 0, instituteId
            );
        }
    }

    @Override
    public void onSubjectsLoaded(
            List<SubjectsResult> subjectsList, SubjectsResponse subjectsResponse
    ) {
        if (subjectsList != null) {
            // Replaces the list rather than appending to it, so the adapter holds only the
            // subjects from this load.
            adapter.items = (ArrayList<SubjectsResult>) subjectsList;
            adapter.notifyDataSetChanged();
        } else {
            // A null list leaves nothing to show; this screen is finished before PageNotFound
            // starts, so going back from there skips it.
            finish();
            startActivity(new Intent(
                    QuestionAnswer_2.this, PageNotFound.class)
            );
        }

        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onError(String message) {
        // Any load error closes this screen and opens ConnectionFail; the message is not used.
        finish();
        startActivity(new Intent(
                QuestionAnswer_2.this, ConnectionFail.class)
        );
    }

    public void onClickBack(View v) {
        finish();
    }

    /**
     * No extras are added, so QuestionAnswer_3 reads its subject id, type and level as 0, its
     * flags as false and its name and PSC type as null.
     */
    public void onClickSubject(View v) {
        startActivity(new Intent(
                QuestionAnswer_2.this, QuestionAnswer_3.class)
        );
    }
}
