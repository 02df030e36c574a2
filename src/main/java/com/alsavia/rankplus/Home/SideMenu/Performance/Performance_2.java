/*
 * Displays performance for one category, chosen by the "ptype" extra, over a daily, weekly or
 * monthly period. onCreate reads the category from the intent and the user id from shared
 * preferences, and passes both to PerformanceLoader with this activity as its PerformanceHost.
 * Each of the three tabs stores its period code, shows the spinner, asks the loader again and
 * moves the selection marker (dailyView, weeklyView or monthlyView) under itself. On first entry
 * the loader runs once with period 1.
 */
package com.alsavia.rankplus.Home.SideMenu.Performance;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.performance.PerformanceLoader;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.rankplus.BaseActivity;
import com.alsavia.rankplus.Model.Performance_ParentWise;
import com.alsavia.rankplus.Model.Performance_Result;
import com.alsavia.rankplus.R;

import java.util.ArrayList;

public class Performance_2 extends BaseActivity implements PerformanceLoader.PerformanceHost {

    public LinearLayout dailyLayout, weeklyLayout, monthlyLayout;
    public View dailyView, weeklyView, monthlyView;
    public CircularProgressBar progressBar;

    /**
     * userId is 0 when preferences hold no "user_id". performanceType is 0 when the intent carries
     * no "ptype". Both values go to the loader unchanged.
     */
    public int userId, performanceType;
    // 1 = daily, 2 = weekly, 3 = monthly
    public int period = 1;
    /**
     * Created once in onCreate and reused for every tab tap, so all requests go through the same
     * loader instance.
     */
    public PerformanceLoader loader;
    /**
     * Both holders are created empty before the first load, so they are never null once onCreate
     * has run.
     */
    public ArrayList<Performance_ParentWise> parentWiseList;
    public Performance_Result performanceResult;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_performance_2);

        FrameLayout frameLayout = findViewById(R.id.frameLayout);
        progressBar = findViewById(R.id.circularProgressBar);
        dailyLayout = findViewById(R.id.daily);
        weeklyLayout = findViewById(R.id.weekly);
        monthlyLayout = findViewById(R.id.monthly);
        dailyView = findViewById(R.id.dailyV);
        weeklyView = findViewById(R.id.weeklyV);
        monthlyView = findViewById(R.id.monthlyV);

        loader = new PerformanceLoader();
        parentWiseList = new ArrayList<>();
        performanceResult = new Performance_Result();

        // For example, tapping the dailyExam tile in PerformanceFirst gives 1 here, while a
        // missing extra gives 0.
        performanceType = getIntent().getIntExtra("ptype",0);

        SharedPreferences prefs = getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE);
        // The preference file name and key must match whatever writes the logged-in user id, or
        // every request goes out with user 0.
        userId = prefs.getInt("user_id",0);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        dailyView.setVisibility(View.INVISIBLE);
        weeklyView.setVisibility(View.INVISIBLE);
        monthlyView.setVisibility(View.INVISIBLE);

        // Marks the daily tab as selected to match the default period 1 that the closing load in
        // onCreate uses.
        dailyView.setVisibility(View.VISIBLE);
        weeklyView.setVisibility(View.INVISIBLE);
        monthlyView.setVisibility(View.INVISIBLE);


        dailyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // period is updated before the call because the loader receives it as an argument.
                // A weekly tap, for example, calls loadPerformance(this, userId, 2,
                // performanceType).
                period = 1;
                progressBar.setVisibility(View.VISIBLE);
                loader.loadPerformance(Performance_2.this,userId,period,performanceType);

                dailyView.setVisibility(View.VISIBLE);
                weeklyView.setVisibility(View.INVISIBLE);
                monthlyView.setVisibility(View.INVISIBLE);
            }
        });

        weeklyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                period = 2;
                progressBar.setVisibility(View.VISIBLE);
                loader.loadPerformance(Performance_2.this,userId,period,performanceType);

                dailyView.setVisibility(View.INVISIBLE);
                weeklyView.setVisibility(View.VISIBLE);
                monthlyView.setVisibility(View.INVISIBLE);
            }
        });

        monthlyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                period = 3;
                progressBar.setVisibility(View.VISIBLE);
                loader.loadPerformance(Performance_2.this,userId,period,performanceType);

                dailyView.setVisibility(View.INVISIBLE);
                weeklyView.setVisibility(View.INVISIBLE);
                monthlyView.setVisibility(View.VISIBLE);
            }
        });



        // The first request: for the dailyExam tile it asks for (userId, 1, 1), daily data for
        // type 1.
        progressBar.setVisibility(View.VISIBLE);
        loader.loadPerformance(this,userId,period,performanceType);


    }

    /**
     * Closes this screen and returns to the category menu.
     */
    public void onClickBack(View view){
        finish();
    }




}
