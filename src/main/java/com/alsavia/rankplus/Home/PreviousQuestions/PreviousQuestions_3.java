/*
 * Lists the years of one exam from YearFetcher and, when a year row is tapped, reuses the same
 * RecyclerView for a DistrictAdapter filled by DistrictFetcher. The year adapter is subclassed so
 * each row's click calls showDistricts. showDistricts records yearId before the district request,
 * and onDistrictsLoaded passes that yearId, examId and isPractice on to the district adapter. The
 * progress bar is shown before each request and hidden when its results arrive. A null list sends
 * the user to PageNotFound and a fetch error sends them to ConnectionFail, and this screen closes
 * in both cases.
 */
package com.alsavia.rankplus.Home.PreviousQuestions;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.previous.DistrictAdapter;
import app.previous.DistrictFetcher;
import app.previous.YearAdapter;
import app.previous.YearFetcher;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.rankplus.BaseActivity;
import com.alsavia.rankplus.ConnectionFail;
import com.alsavia.rankplus.Model.Pq_Districts_Response;
import com.alsavia.rankplus.Model.Pq_Districts_Result;
import com.alsavia.rankplus.Model.Pq_Year_Response;
import com.alsavia.rankplus.Model.Pq_Year_Result;
import com.alsavia.rankplus.PageNotFound;
import com.alsavia.rankplus.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The years of one exam (no subject); a year's tap lists its districts in the same list, and a
 * district opens its questions, or a timed practice of its paper when isPractice is set.
 */
public class PreviousQuestions_3 extends BaseActivity implements YearFetcher.YearCallback, DistrictFetcher.DistrictCallback {
    /**
     * Starts with an empty list; onYearsLoaded replaces its years list when the fetch returns.
     */
    public YearAdapter adapter;
    public RecyclerView recyclerView;
    public TextView subParentText;
    public CircularProgressBar progressBar;
    /**
     * yearId stays null until a year is tapped; showDistricts sets it before asking for districts
     * so onDistrictsLoaded can hand it to DistrictAdapter.
     */
    public String examId, examName, yearId;
    public boolean isPractice;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_previous_questions_3);
        // FLAG_SECURE keeps this window out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        progressBar = findViewById(R.id.circularProgressBar);
        progressBar.setVisibility(View.VISIBLE);
        examId = getIntent().getStringExtra("pqexam_id");
        examName = getIntent().getStringExtra("pqexam");
        // A missing extra reads as false.
        isPractice = getIntent().getBooleanExtra("isPractice", false);
        subParentText = findViewById(R.id.subParent);
        subParentText.setText(examName);
        // The super call binds the row first, and the listener set afterwards replaces any click
        // listener YearAdapter put on itemView, so a tap always reaches showDistricts; years is
        // read at bind time, so position indexes the list currently in the adapter.
        adapter = new YearAdapter(new ArrayList<Pq_Year_Result>(), this, examId, examName, null) {
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                final Pq_Year_Result year = years.get(position);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDistricts(year);
                    }
                });
            }
        };
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // This activity is the callback, so results return through onYearsLoaded or onYearsError.
        new YearFetcher().fetchYears(this, examId, null);
    }

    /** Asks for the districts of the exam in this year; the header reads "exam in year". */
    public void showDistricts(Pq_Year_Result year) {
        // Kept as a string for DistrictFetcher and DistrictAdapter, which take the id as a string;
        // e.g. id 7 becomes "7".
        yearId = String.valueOf(year.getPqyear_id());
        subParentText.setText(examName + " in " + year.getPqyear());
        progressBar.setVisibility(View.VISIBLE);
        // The year list stays on screen until the districts arrive, and only then is the adapter
        // swapped.
        new DistrictFetcher().fetchDistricts(this, examId, yearId, null);
    }

    public void onClickBack(View view) {
        finish();
    }

    @Override
    public void onYearsLoaded(List<Pq_Year_Result> years, Pq_Year_Response response) {
        if (years != null) {
            // The cast needs an ArrayList from the fetcher side, and that list object itself
            // becomes the adapter's data.
            adapter.years = (ArrayList<Pq_Year_Result>) years;
            adapter.notifyDataSetChanged();
        } else {
            // The screen is finished, so going back from PageNotFound does not return here.
            finish();
            startActivity(new Intent(this, PageNotFound.class));
        }
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onYearsError(String message) {
        finish();
        startActivity(new Intent(this, ConnectionFail.class));
    }

    @Override
    public void onDistrictsLoaded(List<Pq_Districts_Result> districts, Pq_Districts_Response response) {
        if (districts != null) {
            // The new adapter replaces the year adapter, so the year rows and their click handlers
            // are gone; onClickBack then closes the whole screen rather than returning to the
            // years.
            recyclerView.setAdapter(new DistrictAdapter((ArrayList<Pq_Districts_Result>) districts, this, yearId, examId, isPractice));
        } else {
            finish();
            startActivity(new Intent(this, PageNotFound.class));
        }
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onDistrictsError(String message) {
        finish();
        startActivity(new Intent(this, ConnectionFail.class));
    }
}
