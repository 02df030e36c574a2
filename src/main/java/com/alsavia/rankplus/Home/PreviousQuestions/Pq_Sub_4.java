/*
 * Lists districts for one exam, year and subject. Ids and display names arrive as intent extras.
 * The ids go to DistrictSubjectAdapter and DistrictFetcher.fetchDistricts, and the names build the
 * header. onClickParent bypasses the district choice and opens Pq_Sub_5 with exam, year and
 * subject set and the district null. Load results either fill the adapter or send the user to
 * PageNotFound or ConnectionFail.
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

import app.previous.DistrictFetcher;
import app.previous.DistrictSubjectAdapter;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.rankplus.BaseActivity;
import com.alsavia.rankplus.ConnectionFail;
import com.alsavia.rankplus.Model.Pq_Districts_Response;
import com.alsavia.rankplus.Model.Pq_Districts_Result;
import com.alsavia.rankplus.PageNotFound;
import com.alsavia.rankplus.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Class for District in year
 * The parent item opens the questions by passing
 * subject, year and exam
 */
public class Pq_Sub_4 extends BaseActivity implements DistrictFetcher.DistrictCallback {

    public DistrictFetcher presenter;
    public DistrictSubjectAdapter adapter;
    public String yearId,examId,yearName,examName,subId;
    public TextView subParentText;
    public CircularProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pq__sub_4);
        progressBar =  findViewById(R.id.circularProgressBar);
        progressBar.setVisibility(View.VISIBLE);
        // All five extras are strings and are null if absent. The ids are passed on, while
        // yearName and examName are used only for the header.
        yearId = getIntent().getStringExtra("pqyear_id");
        examId = getIntent().getStringExtra("pqexam_id");
        yearName = getIntent().getStringExtra("pqyear");
        examName = getIntent().getStringExtra("pqexam");
        subParentText =  findViewById(R.id.subParent);
        subId = getIntent().getStringExtra("sub_id");
        presenter = new DistrictFetcher();

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // The adapter gets yearId, examId and subId so that a district row can carry all three ids
        // forward.
        adapter = new DistrictSubjectAdapter(new ArrayList<>(), Pq_Sub_4.this,yearId,examId,subId);
        // With exam name A and year name B, the header reads "A in B". A missing name is
        // concatenated as the text "null".
        subParentText.setText(examName+" in "+yearName);
        RecyclerView recyclerView =  findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // The fetch starts after the adapter is attached, using the same exam, year and subject
        // ids the adapter holds.
        presenter.fetchDistricts(this,examId,yearId,subId);
    }

    public void onClickBack(View view) {
        finish();
    }

    /**
     * Unlike the parent link on the year screen, this passes the real yearId; only the district is
     * left null.
     */
    public void onClickParent(View view) {
        Intent intent = new Intent(Pq_Sub_4.this,Pq_Sub_5.class);
        intent.putExtra("pqyear_id",yearId);
        intent.putExtra("pqexam_id",examId);
        // The cast selects the String overload of putExtra, so the extra is stored as a null
        // String.
        intent.putExtra("pqdist_id", (String)null);
        intent.putExtra("sub_id", subId);
        intent.putExtra("mode",0);
        // The log mirrors the extras just set, with district printed as null.
        Log.e("TAG", "onClickParent: "+ "year: "+yearId+ "  exam: "+examId+"   dist: "+null +"   sub_id: "+subId);
        startActivity(intent);
    }

    @Override
    public void onDistrictsLoaded(List<Pq_Districts_Result> districts, Pq_Districts_Response response) {
        if(districts!=null) {
            // The cast requires an ArrayList from DistrictFetcher; it replaces whatever the
            // adapter held.
            adapter.districts = (ArrayList<Pq_Districts_Result>) districts;
            adapter.notifyDataSetChanged();
        }else {
            finish();
            startActivity(new Intent(Pq_Sub_4.this, PageNotFound.class));
        }
        // This runs on both branches, so the spinner never stays visible after a response.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onDistrictsError(String message) {
        // Every error, whatever its message, ends this screen and opens ConnectionFail.
        finish();
        startActivity(new Intent(this, ConnectionFail.class));
    }
}
