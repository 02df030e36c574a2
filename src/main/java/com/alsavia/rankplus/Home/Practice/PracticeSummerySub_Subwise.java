/*
 * Lists the per-subject results of an attempt. onCreate reads the exam id, PSC flag and optional
 * parent id from the Intent, attaches an empty SubwiseAdapter to a vertical RecyclerView, and
 * enqueues one of four API calls: PSC or regular endpoint, each with a top-level or sub-level
 * variant. The callback is built with the presenter and this activity and ends in
 * showSubwiseResults, which hides the spinner and either replaces the adapter's list or opens the
 * not-found screen when the list is null.
 */
package com.alsavia.rankplus.Home.Practice;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.api.ApiService;
import app.api.exam.summary.ExamSubwiseCallback;
import app.api.exam.summary.PscSubwiseCallback;
import app.api.exam.summary.SubwiseAdapter;
import app.api.exam.summary.SubwisePresenter;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.rankplus.BaseActivity;
import com.alsavia.rankplus.Model.Subwise_Result;
import com.alsavia.rankplus.PageNotFound;
import com.alsavia.rankplus.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves both as the presenter's view and as the adapter's listener, so row events and results
 * both come back here.
 */
public class PracticeSummerySub_Subwise extends BaseActivity implements SubwisePresenter.View, SubwiseAdapter.Listener {

    public String resultJson;
    public String examId;
    public int pscExamId;
    public boolean isPsc;

    public RecyclerView subsRecyclerView;
    public SubwiseAdapter adapter;
    public SubwisePresenter presenter;
    public CircularProgressBar progressBar;
    public TextView titleText;

    // ---------------- View Interface ----------------
    public void showSubwiseResults(List<Subwise_Result> results) {
        progressBar.setVisibility(View.GONE);

        if (results != null) {
            // The adapter's list is replaced as a whole, and notifyDataSetChanged redraws every
            // row.
            adapter.results = results;
            adapter.notifyDataSetChanged();
        } else {
            // Unlike the summary screen, this activity is not finished here, so it stays on the
            // back stack behind the not-found page.
            startActivity(new Intent(this, PageNotFound.class));
        }
    }

    // ---------------- Click Handlers ----------------
    public void onClickHome(View v) {
        finish();
    }

    // ---------------- Activity Lifecycle ----------------
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_practice_summery_sub__subwise);
        subsRecyclerView = findViewById(R.id.subsRV);
        titleText = findViewById(R.id.title);
        progressBar = findViewById(R.id.circularProgressBar);

        // A parent_id of 0, or no parent_id extra, means the top-level subject list.
        int parentId = getIntent().getIntExtra("parent_id", 0);
        pscExamId = getIntent().getIntExtra("psc_exam_id", 0);
        examId = getIntent().getStringExtra("exam_id");
        isPsc = getIntent().getBooleanExtra("isPsc", false);
        resultJson = getIntent().getStringExtra("result");

        // PSC attempts show an empty title.
        if (isPsc)
            titleText.setText("");

        SharedPreferences pf = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        int userId = pf.getInt("user_id", 0);

        //API MVP
        presenter = new SubwisePresenter();
        // parentId > 0 tells the adapter whether its rows are sub-subjects. The adapter also gets
        // the ids and PSC flag it needs for its own requests.
        adapter = new SubwiseAdapter(new ArrayList<Subwise_Result>(), PracticeSummerySub_Subwise.this, parentId > 0, this, userId, examId, isPsc, pscExamId);
        subsRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        subsRecyclerView.setAdapter(adapter);

        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
        );

        Log.e("PrSubSubDetails_Prsnter",
                "exam_id: " + examId + ", parent_id: " + parentId + ", userId: " + userId + "----------------------------");
        // PSC calls use the integer pscExamId, and regular calls use the string examId.
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        // A parent id of 0 loads the top-level subjects, otherwise the sub-subjects of that parent
        if (isPsc) {
            (parentId == 0
                    ? apiService.getPscSummaryParent("YOUR_API_KEY", pscExamId, userId)
                    : apiService.getPscSubSummary("YOUR_API_KEY", pscExamId, parentId, userId))
                    .enqueue(new PscSubwiseCallback(presenter, this));
        } else {
            (parentId == 0
                    ? apiService.getExamParentSummary("YOUR_API_KEY", examId, userId)
                    : apiService.getExamSubSummary("YOUR_API_KEY", examId, parentId, userId))
                    .enqueue(new ExamSubwiseCallback(presenter, this));
        }
    }

}
