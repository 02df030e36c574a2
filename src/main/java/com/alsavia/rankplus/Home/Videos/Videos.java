/*
 * Shows the list of videos for the subject given in the "sub_id" extra. onCreate sets up an empty
 * VideosAdapter in a vertical list and shows the circular progress bar. It then requests the
 * videos for that subject and the stored user id, and hands the response to VideosCallback
 * together with the presenter and this activity. Bookmark changes arrive through onStatusChanged,
 * and the window is marked secure like the player screen.
 */
package com.alsavia.rankplus.Home.Videos;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.exam.BookmarkManager;
import app.main.core.ui.videos.VideosAdapter;
import app.main.core.ui.videos.VideosCallback;
import app.main.core.ui.videos.VideosPresenter;

import app.api.ApiClient;
import app.api.ApiService;
import app.util.AppUtils;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.rankplus.BaseActivity;
import com.alsavia.rankplus.ConnectionFail;
import com.alsavia.rankplus.Model.VideosResult;
import com.alsavia.rankplus.R;

import java.util.ArrayList;

public class Videos extends BaseActivity implements VideosPresenter.Callback, BookmarkManager.BookmarkListener {

    public VideosPresenter presenter;
    public VideosAdapter adapter;
    public CircularProgressBar progressBar;
    public VideosResult result;

    public void onClickHome(View view) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videos);
        progressBar = findViewById(R.id.circularProgressBar);
        progressBar.setVisibility(View.VISIBLE);

        adapter = new VideosAdapter(new ArrayList<>(), this);
        presenter = new VideosPresenter();
        result = new VideosResult();
        SharedPreferences sharedPreferences = getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE);
        // Missing ids default to 0, and the user id is sent to the API as it is.
        int userId = sharedPreferences.getInt("user_id", 0);
        int instituteId = sharedPreferences.getInt("institute_id", 0);
        Log.e("TAG", "onCreate: new user_id: " + userId);
        int subId = getIntent().getIntExtra("sub_id", 0);
        RecyclerView recyclerView = findViewById(R.id.videosRV);
        AppUtils.setupRecyclerView(RecyclerView.VERTICAL, false, recyclerView);
        recyclerView.setAdapter(adapter);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // The request is enqueued, so onCreate returns before any response arrives; nothing in
        // this class hides the progress bar.
        ApiClient.getClient().create(ApiService.class).getVideos("YOUR_API_KEY", subId, 1, 1, userId).enqueue(new VideosCallback(presenter, this));
    }

    @Override
    public void showMessage(String message) {
        // The message text is ignored: this screen is finished and ConnectionFail opens in its
        // place.
        finish();
        Intent i = new Intent(this, ConnectionFail.class);
        startActivity(i);
    }

    @Override
    public void onStatusChanged(final int bookmarkStatus) {
        // Status 1 is a bookmark made; any other is a bookmark removed.
        Toast.makeText(this, bookmarkStatus == 1 ? "Bookmarked...!" : "Removed Successfully", Toast.LENGTH_SHORT).show();
    }
}
