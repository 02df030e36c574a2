package com.alsavia.rankplus.Home.SideMenu.UpdateHistory;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.rankplus.BaseActivity;
import com.alsavia.rankplus.R;

import java.util.ArrayList;

import app.api.ApiClient;
import app.api.ApiService;
import app.updatehistory.UpdateHistoryAdapter;
import app.updatehistory.UpdateHistoryCallback;
import app.updatehistory.UpdateHistoryContract;

/**
 * The app's update history, 20 updates a page, the next page loading when the list is scrolled to
 * its end; a row opens the update's details.
 */
public class UpdateHistory extends BaseActivity implements UpdateHistoryContract.Listener {
    public View loadingView;
    public UpdateHistoryAdapter adapter;
    public boolean isLastPage;
    // The page ("row") the next request asks for: 0 first.
    public int page;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_history);
        loadingView = findViewById(R.id.loadingLyt);
        adapter = new UpdateHistoryAdapter(this, new ArrayList<>());
        RecyclerView recyclerView = findViewById(R.id.updatesRV);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // The loading row stays up while a page is on its way, so a page is asked once.
                if (!rv.canScrollVertically(1) && !isLastPage && loadingView.getVisibility() != View.VISIBLE) {
                    loadPage();
                }
            }
        });
        loadPage();
    }

    public void loadPage() {
        loadingView.setVisibility(View.VISIBLE);
        ApiClient.getClient().create(ApiService.class).getUpdatesList("YOUR_API_KEY", page++)
                .enqueue(new UpdateHistoryCallback(new UpdateHistoryContract(), this));
    }

    public void showError(String message) {
        loadingView.setVisibility(View.GONE);
        isLastPage = true;
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void onClickBack(View view) {
        finish();
    }
}
