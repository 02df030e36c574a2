/*
 * Lists the subjects the loader returns for one chosen subject, given by the sub_id and sub_name
 * extras, and can open that subject's questions in QuestionAnswer_4. onCreate reads the extras,
 * sets up an empty adapter and starts one SubjectsApi load. The source is chosen in the same
 * preliminary, LDC, default order as QuestionAnswer_2, but the subject id is sent where that
 * screen sends 0. Results come back through the SubjectsListener methods, which fill the list or
 * close this screen and open PageNotFound or ConnectionFail.
 */
package com.alsavia.rankplus.Home.QuestionAnswer;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.client.core.feature.qna.SubjectsAdapter;
import app.subjects.SubjectsApi;
import app.util.AppUtils;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.rankplus.BaseActivity;
import com.alsavia.rankplus.ConnectionFail;
import com.alsavia.rankplus.Model.SubjectsResponse;
import com.alsavia.rankplus.Model.SubjectsResult;
import com.alsavia.rankplus.PageNotFound;
import com.alsavia.rankplus.R;

import java.util.ArrayList;
import java.util.List;

public class QuestionAnswer_3 extends BaseActivity
        implements SubjectsApi.SubjectsListener {

    /**
     * Except for subName, these values arrive as extras and onClickParent passes them to
     * QuestionAnswer_4 unchanged.
     */
    public int subId;
    public int level;
    public boolean isPreliminary;
    public boolean isLDC;
    public String pscType;
    public String subName;
    public int type;
    public TextView subParentView;

    public SubjectsAdapter adapter;
    public SubjectsApi subjectsLoader;
    public CircularProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_answer_3);

        progressBar = findViewById(R.id.circularProgressBar);
        progressBar.setVisibility(View.VISIBLE);

        subId = getIntent().getIntExtra("sub_id", 0);
        subName = getIntent().getStringExtra("sub_name");
        type = getIntent().getIntExtra("type", 0);
        level = getIntent().getIntExtra("level", 0);
        isPreliminary = getIntent().getBooleanExtra("isPreliminary", false);
        isLDC = getIntent().getBooleanExtra("isLDC", false);
        pscType = getIntent().getStringExtra("pscType");

        adapter = new SubjectsAdapter(
                new ArrayList<>(), this, level, type,
                isPreliminary, isLDC, pscType
        );
        subjectsLoader = new SubjectsApi();

        subParentView = findViewById(R.id.subParent);

        RecyclerView recyclerView = findViewById(R.id.question_ans_3RV);
        AppUtils.setupRecyclerView(RecyclerView.VERTICAL, false, recyclerView);
        recyclerView.setAdapter(adapter);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        SharedPreferences sharedPreferences =
                getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        // Defaults to 0 when no institute id is stored; only the default branch below sends it.
        int instituteId = sharedPreferences.getInt("institute_id", 0);

        // When both flags are true, isPreliminary wins over isLDC, as in QuestionAnswer_2.
        if (isPreliminary) {
            subjectsLoader.loadPreliminarySubjects(
                    QuestionAnswer_3.this, subId, type
            );
        } else if (isLDC) {
            subjectsLoader.loadLdcSubjects(
                    QuestionAnswer_3.this, subId, pscType
            );
        } else {
            subjectsLoader.loadSubjects(
                    QuestionAnswer_3.this, subId,
                    type, 0, instituteId
            );
        }

        // Builds the header text: a sub_name of Physics, for example, gives "All in Physics".
        subParentView.setText(AppUtils.newStringBuilder("All in ").append(subName).toString());
    }

    @Override
    public void onSubjectsLoaded(
            List<SubjectsResult> subjectsList, SubjectsResponse subjectsResponse
    ) {
        if (subjectsList != null) {
            // Replaces the list rather than appending, so the adapter shows only the newest
            // subjects.
            adapter.items = (ArrayList<SubjectsResult>) subjectsList;
            adapter.notifyDataSetChanged();
        } else {
            // This screen is finished before PageNotFound opens, so going back skips the empty
            // list.
            finish();
            startActivity(new Intent(
                    QuestionAnswer_3.this, PageNotFound.class)
            );
        }

        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onError(String message) {
        // Any load error closes this screen and opens ConnectionFail; the message is not shown.
        finish();
        startActivity(
                new Intent(QuestionAnswer_3.this, ConnectionFail.class)
        );
    }

    public void onClickBackto2(View v) {
        finish();
    }

    /**
     * Status is fixed at 1 here. QuestionAnswer_4 sends it with preliminary and LDC question
     * requests and forwards it to the learning and practice screens.
     */
    public void onClickParent(View v) {
        Intent intent = new Intent(QuestionAnswer_3.this, QuestionAnswer_4.class);
        intent.putExtra("sub_id", subId);
        intent.putExtra("level", level);
        intent.putExtra("type", type);
        intent.putExtra("status", 1);
        intent.putExtra("isPreliminary", isPreliminary);
        intent.putExtra("isLDC", isLDC);
        intent.putExtra("pscType", pscType);
        startActivity(intent);
    }
}
