/*
 * Shows one subject's items for a class as a paged list and offers learning and practice modes for
 * them. onCreate requests page 0 through ScertLoader. After that, a scroll listener on the outer
 * NestedScrollView asks for the next page each time the view reaches its bottom. The fields
 * pageIndex, isLoadingMore and reachedEnd hold the shared paging state that decides whether a
 * further request may start. The Learning and Practice buttons launch their modes with the same
 * subject, class and status, and with type 2.
 */
package com.alsavia.rankplus.Home.SCERT;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.exam.BookmarkManager;
import app.exam.scert.ScertAdapter;
import app.exam.core.home.scert.ScertLoader;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.rankplus.BaseActivity;
import com.alsavia.rankplus.ConnectionFail;
import com.alsavia.rankplus.Home.LearningMode.LearningMode;
import com.alsavia.rankplus.Home.PracticeMode.PracticeMode;
import com.alsavia.rankplus.R;

import java.util.ArrayList;

public class SCERT_4 extends BaseActivity implements ScertLoader.ScertCallback, BookmarkManager.BookmarkListener
{
    public ScertAdapter adapter;
    public ScertLoader presenter;
    public CircularProgressBar progressBar;
    public int subjectId;
    public int classNumber;
    public int status;
    public LinearLayoutManager layoutManager;
    
    /**
     * Index of the last page requested; 0 is the first page.
     */
    public int pageIndex = 0;
    /**
     * While this is true, reaching the bottom starts no further request.
     */
    public boolean isLoadingMore = false;
    /**
     * While this is true, no more pages are requested.
     */
    public boolean reachedEnd = false;
    
    public void onClickBack(View v) {
        finish();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scert_4);
        progressBar = findViewById(R.id.circularProgressBar);
        progressBar.setVisibility(View.VISIBLE);
        SharedPreferences userAndInstituteId = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        // Falls back to 0 when no user id is stored, and the same value goes to the adapter and to
        // every page request.
        int userId = userAndInstituteId.getInt("user_id", 0);
        adapter = new ScertAdapter(new ArrayList(), this, this, userId);
        presenter = new ScertLoader();
        RecyclerView recyclerView = findViewById(R.id.scert_4RV);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        subjectId = this.getIntent().getIntExtra("sub_id", 0);
        classNumber = this.getIntent().getIntExtra("cls", 0);
        // Passed through from the caller: SCERT_3 sends 1, and 0 is used when the extra is absent.
        status = this.getIntent().getIntExtra("status", 0);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        presenter.loadScert(this, subjectId, classNumber, pageIndex,status,userId);

        NestedScrollView nestedScrollView = findViewById(R.id.nestedScroll);

        // Loads the next page once the scroll view reaches its bottom
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // scrollY is the new vertical scroll offset. The bottom is reached when it equals the
                // content height minus the view height, for example 3000 - 1200 = 1800.
                if (scrollY == (nestedScrollView.getChildAt(0).getMeasuredHeight() - nestedScrollView.getMeasuredHeight())) {
                    // Blocks a duplicate request while one is pending or once the end is reached,
                    // since scrolling at the bottom can call this listener again.
                    if (!isLoadingMore && !reachedEnd) {
                        // Incremented before the call so the request carries the next index; for
                        // example, 0 becomes 1 on the first bottom hit.
                        pageIndex++;
                        presenter.loadScert(SCERT_4.this, subjectId, classNumber, pageIndex, status, userId);
                        isLoadingMore = true;
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        TextView learning_TV = findViewById(R.id.learning);
        learning_TV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent2 = new Intent(SCERT_4.this, LearningMode.class);
                intent2.putExtra("sub_id", subjectId);
                intent2.putExtra("cls", classNumber);
                intent2.putExtra("status", status);
                // Type is fixed at 2 for both modes, whatever type led to this screen.
                intent2.putExtra("type", 2);
                startActivity(intent2);
            }
        });

        TextView practice_TV = findViewById(R.id.practice);
        practice_TV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent2 = new Intent(SCERT_4.this, PracticeMode.class);
                intent2.putExtra("sub_id", subjectId);
                intent2.putExtra("cls", classNumber);
                intent2.putExtra("status", status);
                intent2.putExtra("type", 2);
                startActivity(intent2);
            }
        });

    }
    
    @Override
    public void onStatusChanged(int status) {
        Toast.makeText(this, "Bookmarked...!", Toast.LENGTH_SHORT).show();
    }
    
    @Override
    public void showMessage(String msg) {
        finish();
        startActivity(new Intent(this, ConnectionFail.class));
    }
    
}
