/*
 * Shows the answers related to one answer passed in the "answer" intent extra. onCreate shows the
 * spinner, attaches an empty adapter to a vertical list and secures the window, then enqueues an
 * asynchronous getRelatedAnswers request. The request's RelatedAnswersCallback receives the
 * presenter and this activity, which implements RelatedCallbacks.RelatedAnswersListener so the
 * response can be delivered back here.
 */
package com.alsavia.rankplus.Home.RelatedAnswers;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.api.ApiService;
import app.exam.related.RelatedAnswersAdapter;
import app.exam.related.RelatedAnswersCallback;
import app.exam.related.RelatedCallbacks;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.rankplus.BaseActivity;
import com.alsavia.rankplus.R;

import java.util.ArrayList;

public class RelatedAnswers extends BaseActivity implements RelatedCallbacks.RelatedAnswersListener
{
    public RecyclerView relatedRecycler;
    public String answer;
    public RelatedCallbacks presenter;
    public RelatedAnswersAdapter adapter;
    public CircularProgressBar progressBar;
    
    /**
     * Closes this screen and returns to whichever activity launched it.
     */
    public void onClickBack(View v) {
        finish();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_related_answers);
        this.progressBar = findViewById(R.id.circularProgressBar);
        this.progressBar.setVisibility(View.VISIBLE);
        // This is null when the extra is missing, and the value is sent to the request unchanged.
        this.answer = getIntent().getStringExtra("answer");
        this.presenter = new RelatedCallbacks();
        // The adapter starts empty so the list can be attached before any response arrives.
        this.adapter = new RelatedAnswersAdapter(new ArrayList());
        this.relatedRecycler = findViewById(R.id.relatedRV);
        this.relatedRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // FLAG_SECURE keeps this screen out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        this.relatedRecycler.setAdapter(this.adapter);
        // Requests the answers related to the given one
        ApiClient.getClient().create(ApiService.class).getRelatedAnswers("YOUR_API_KEY", this.answer).enqueue(new RelatedAnswersCallback(this.presenter, this));
    }
}
