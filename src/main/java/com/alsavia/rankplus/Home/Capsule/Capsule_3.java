/*
 * Shows a paged list of capsules for one subject and status and loads more pages as the user
 * scrolls. onCreate reads status and sub_id from the intent and the user and institute ids from
 * shared preferences, builds CapsuleResultAdapter with the user id and requests page 0 from
 * CapsuleResultPresenter. A scroll listener requests the next page when the last loaded row is on
 * screen, guarded by the loading and lastPage flags, which it shares with the rest of the
 * activity. showMessage replaces the screen with ConnectionFail, and onStatusChanged shows a
 * bookmark toast.
 */
package com.alsavia.rankplus.Home.Capsule;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.exam.BookmarkManager;
import app.exam.main.home.capsule.CapsuleResultPresenter;
import app.exam.main.home.capsule.CapsuleResultAdapter;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.rankplus.BaseActivity;
import com.alsavia.rankplus.ConnectionFail;
import com.alsavia.rankplus.Model.CapsuleResult;
import com.alsavia.rankplus.R;

import java.util.ArrayList;

public class Capsule_3 extends BaseActivity implements CapsuleResultPresenter.CapsuleResultView, BookmarkManager.BookmarkListener {

    public CapsuleResultPresenter presenter;
    public CapsuleResultAdapter adapter;
    public int status, subId;
    public CircularProgressBar progressBar;
    public CapsuleResult capsuleResult;

    public LinearLayoutManager layoutManager;
    /**
     * The index of the last requested page. It starts at 0 for the request at the end of onCreate
     * and is raised by one before each later request.
     */
    public int page = 0;
    /**
     * Set true when a further page is requested, so that repeated scroll events do not ask for it
     * again. While it stays true, no more pages are requested.
     */
    public boolean loading = false;
    /**
     * While this is true, the scroll listener requests nothing more.
     */
    public boolean lastPage = false;

    public void onClickHome(View view) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capsule_3);

        status = getIntent().getIntExtra("status", 0);

        progressBar = findViewById(R.id.circularProgressBar);
        progressBar.setVisibility(View.VISIBLE);

        capsuleResult = new CapsuleResult();

        SharedPreferences sharedPref = getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE);
        int userId = sharedPref.getInt("user_id", 0);

        adapter = new CapsuleResultAdapter(new ArrayList<>(), this, userId);
        presenter = new CapsuleResultPresenter();

        RecyclerView recyclerView = findViewById(R.id.capsule_3RV);

        // Kept as a field because the scroll listener reads positions from it.
        layoutManager =new LinearLayoutManager(getApplicationContext(),LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        int instituteId = sharedPref.getInt("institute_id", 0);
        subId = getIntent().getIntExtra("sub_id", 0);
        Log.e("cap3 start", "onCreate: "+subId + "  status: "+status);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // Requests the next page once the end of the loaded items scrolls into view
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (!loading && !lastPage){

                    // getChildCount is the number of rows currently laid out, so when the first
                    // visible position plus that count reaches the total, the end of the list is
                    // on screen. For example, with 10 items, the first visible at 4 and 6 laid
                    // out, 4 + 6 >= 10 starts a request.
                    int visibleItem =  layoutManager.getChildCount();
                    int totalItem = layoutManager.getItemCount();
                    int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                    // findFirstVisibleItemPosition returns -1 (RecyclerView.NO_POSITION) when no
                    // row is visible, and the second check skips that case.
                    if ((visibleItem+firstVisibleItem) >= totalItem && firstVisibleItem >= 0){


                        // Raised before the call so that the request carries the next page number,
                        // 1 for the first scroll-triggered load.
                        page++;

                        presenter.loadCapsules(Capsule_3.this, subId, status, instituteId, page, userId);
                        loading= true;
                        progressBar.setVisibility(View.VISIBLE);

                    }

                }

            }
        });
        // The first request, for page 0, is made after the listener is attached.
        presenter.loadCapsules(this, subId, status, instituteId, page, userId);
    }

    @Override
    public void onStatusChanged(int status) {
        // The toast text is the same for any status value passed in.
        Toast.makeText(this, "Bookmarked...!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMessage(String message) {
        // Any message closes this screen and opens ConnectionFail. The message text itself is not
        // shown.
        finish();
        startActivity(new Intent(this, ConnectionFail.class));
    }
}
