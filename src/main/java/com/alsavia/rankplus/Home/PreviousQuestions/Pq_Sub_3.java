/*
 * Lists the years available for one exam and subject. Exam id, exam name and subject id come from
 * intent extras, go to YearAdapter, and are passed to YearFetcher.fetchYears. onClickParent skips
 * the year choice and opens Pq_Sub_5 with only exam and subject set. Load results fill the adapter
 * or redirect to PageNotFound or ConnectionFail, just as on the other list screens.
 */
package com.alsavia.rankplus.Home.PreviousQuestions;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.previous.YearAdapter;
import app.previous.YearFetcher;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.rankplus.BaseActivity;
import com.alsavia.rankplus.ConnectionFail;
import com.alsavia.rankplus.Model.Pq_Year_Response;
import com.alsavia.rankplus.Model.Pq_Year_Result;
import com.alsavia.rankplus.PageNotFound;
import com.alsavia.rankplus.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Class for Exam years
 * The parent item opens the questions of the exam and subject
 */
public class Pq_Sub_3 extends BaseActivity implements YearFetcher.YearCallback {
    public YearFetcher presenter;
    public YearAdapter adapter;
    public TextView subParentText;
    public String subId,examId,examName;
    public CircularProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pq__sub_3);
        progressBar = findViewById(R.id.circularProgressBar);
        progressBar.setVisibility(View.VISIBLE);
        // Any of these three extras is null when absent. examName is also shown as the header
        // text.
        examId = getIntent().getStringExtra("pqexam_id");
        examName = getIntent().getStringExtra("pqexam");
        subId =  getIntent().getStringExtra("sub_id");
        presenter = new YearFetcher();
        // The adapter keeps examId, examName and subId so that its rows can pass them on with the
        // chosen year.
        adapter = new YearAdapter(new ArrayList<Pq_Year_Result>(), Pq_Sub_3.this,examId,examName,subId);
        subParentText = findViewById(R.id.subParent);
        subParentText.setText(examName);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        recyclerView.setAdapter(adapter);
        // The request is sent after the adapter is attached, so onYearsLoaded always finds it.
        presenter.fetchYears(this,examId,subId);
    }

    public void onClickHome(View view) {
        finish();
    }

    /**
     * This sends Pq_Sub_5 null year and district ids and mode 0, so only the exam and subject ids
     * identify the questions.
     */
    public void onClickParent(View view) {

        Intent intent = new Intent(Pq_Sub_3.this,Pq_Sub_5.class);
        intent.putExtra("pqexam_id",examId);
        // The (String) cast picks the putExtra(String, String) overload; a bare null would match
        // several overloads and not compile.
        intent.putExtra("pqyear_id",(String)null);
        intent.putExtra("pqdist_id", (String)null);
        intent.putExtra("sub_id", subId);
        intent.putExtra("mode",0);
        // The log line prints the literal year and district as null, matching the extras just set.
        Log.e("TAG", "pq3: " + "year: "+null+ "  exam: "+examId+"   dist: "+null);
        startActivity(intent);

    }

    @Override
    public void onYearsLoaded(List<Pq_Year_Result> years, Pq_Year_Response response) {
        if(years!=null) {
            // The cast requires YearFetcher to deliver an ArrayList, which replaces the adapter's
            // list.
            adapter.years = (ArrayList<Pq_Year_Result>) years;
            adapter.notifyDataSetChanged();
        }else {
            finish();
            startActivity(new Intent(this, PageNotFound.class));
        }
        // The spinner is hidden on both branches, including when the screen is closing.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onYearsError(String message) {
        // Any error closes the screen and opens ConnectionFail, whatever the message says.
        finish();
        startActivity(new Intent(this, ConnectionFail.class));
    }
}
