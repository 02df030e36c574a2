/*
 * Shows a feed in a vertical RecyclerView and reports the outcome of like actions with a toast.
 * onCreate reads the stored user id, builds the adapter with it, and requests the feed for that
 * user, handing the TrollsPresenter and this activity to TrollsResponseCallback. Unlike the other
 * screens here, it extends AppCompatActivity directly and does not set the secure window flag.
 */
package com.alsavia.rankplus.Home.Trolls;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.api.ApiService;
import app.main.core.ui.trolls.TrollsFeedAdapter;
import app.main.core.ui.trolls.TrollsPresenter;
import app.main.core.ui.trolls.TrollsResponseCallback;

import com.alsavia.rankplus.Model.TrollsLikeResponse;
import com.alsavia.rankplus.R;

import java.util.ArrayList;

public class TrollsView extends AppCompatActivity implements TrollsPresenter.TrollsCallback, TrollsPresenter.View {

    public LinearLayout fetchDataLayout;
    public int userId;
    public TrollsFeedAdapter trollsAdapter;
    public TrollsPresenter trollsPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trolls_view);

        fetchDataLayout = findViewById(R.id.fetchDataLyt);

        SharedPreferences sharedPref = getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE);
        // Defaults to 0 when no user id has been stored; the same value goes to the adapter and to
        // the feed request.
        userId = sharedPref.getInt("user_id", 0);
        sharedPref.getInt("institute_id", 0);

        trollsAdapter = new TrollsFeedAdapter(new ArrayList<>(), this, userId);

        RecyclerView trollsRV = findViewById(R.id.trollsRV);
        trollsRV.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        trollsRV.setAdapter(trollsAdapter);

        trollsPresenter = new TrollsPresenter();
        ApiClient.getClient().create(ApiService.class)
                .getTrollandNews("API_KEY_PLACEHOLDER", userId)
                .enqueue(new TrollsResponseCallback(trollsPresenter, this));
    }

    public void onClickBack(View view) {
        finish();
    }

    /**
     * Shows a short fixed message; the response object itself is not read.
     */
    @Override
    public void onLikeSuccess(TrollsLikeResponse response) {
        Toast.makeText(TrollsView.this, "Done", Toast.LENGTH_SHORT).show();
    }

    /**
     * The error text is dropped in favour of a fixed message.
     */
    @Override
    public void onLikeFailure(String error) {
        Toast.makeText(TrollsView.this, "Something went wrong", Toast.LENGTH_SHORT).show();
    }
}
