/*
 * Shows a performance screen whose content area holds one fragment at a time: a summary fragment
 * on entry, then whichever of the daily, weekly or monthly tabs the user taps. Each tab listener
 * builds a fresh fragment and passes it to showFragment, which swaps it into R.id.frameLayout. No
 * fragment instance or state is kept between tab switches, so each switch starts from a new
 * fragment.
 */
package com.alsavia.rankplus.Home.SideMenu.Performance;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.performance.adapter.PerformanceSummaryFragment;
import app.main.core.ui.menu.performance.monthly.MonthlyPerformanceFragment;
import app.main.core.ui.menu.performance.weekly.WeeklyPerformanceFragment;

import com.alsavia.rankplus.BaseActivity;
import com.alsavia.rankplus.R;

public class Performance extends BaseActivity {
    public LinearLayout dailyLayout, weeklyLayout, monthlyLayout;

    /**
     * Static helper that takes the activity explicitly, so the anonymous listeners can pass
     * Performance.this. replace removes whatever fragment currently sits in R.id.frameLayout
     * before adding the new one, so tab contents never stack. commit schedules the transaction
     * rather than running it at once.
     */
    public static void showFragment(Performance activity, Fragment fragment) {
        FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
        transaction.replace(R.id.frameLayout, fragment);
        transaction.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_performance);
        // FLAG_SECURE makes the window content secure, so the platform blocks screenshots and
        // showing it on non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);


        FrameLayout frameLayout = findViewById(R.id.frameLayout);
        dailyLayout = findViewById(R.id.daily);
        weeklyLayout = findViewById(R.id.weekly);
        monthlyLayout = findViewById(R.id.monthly);


        // The first fragment is added inline with the same replace-and-commit steps as
        // showFragment, so the frame is never empty on entry.
        Fragment fragment = new PerformanceSummaryFragment();
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.frameLayout, fragment);
        transaction.commit();


        dailyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFragment(Performance.this,new PerformanceSummaryFragment());
            }
        });

        weeklyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFragment(Performance.this,new WeeklyPerformanceFragment());
            }
        });

        monthlyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFragment(Performance.this,new MonthlyPerformanceFragment());
            }
        });
    }

    /**
     * Closes this screen and returns to whichever activity started it.
     */
    public void onClickHome(View view){
        finish();
    }
}
