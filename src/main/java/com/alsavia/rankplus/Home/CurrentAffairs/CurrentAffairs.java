/*
 * Lets the user page through current affairs in a ViewPager with arrow buttons, filtered by a
 * from/to date range. The first load sends null dates for the stored institute. The from dialog,
 * built here, only stores fromDate and clears the to label. The to dialog, built through
 * ToDatePickerOpener and ToDateSetListener, stores toDate and triggers the reload with both dates.
 * Those helpers reach presenter, toText, datePicker, fromDate and toDate through this activity's
 * public fields, so these fields are shared state across the three classes.
 */
package com.alsavia.rankplus.Home.CurrentAffairs;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.main.core.ui.currentaffairs.CurrentAffairsAdapter;
import app.main.core.ui.currentaffairs.CurrentAffairsPresenter;

import com.alsavia.rankplus.BaseActivity;
import com.alsavia.rankplus.R;
import com.sembozdemir.viewpagerarrowindicator.library.ViewPagerArrowIndicator;

import java.util.ArrayList;
import java.util.Calendar;

public class CurrentAffairs extends BaseActivity implements CurrentAffairsPresenter.View {

    public CurrentAffairsPresenter presenter;
    public CurrentAffairsAdapter adapter;
    public ViewPagerArrowIndicator arrowIndicator;
    public TextView fromText, toText;
    public RelativeLayout fromLayout, toLayout;
    public ViewPager viewPager;

    /**
     * Holds whichever picker dialog was opened last; ToDatePickerOpener also assigns it.
     */
    public DatePickerDialog datePicker;

    /**
     * Both dates are built as day-month-year without zero padding, with 1 added to Calendar's
     * 0-based month, so day 5 of month index 2 in year Y becomes "5-3-Y". fromDate stays null
     * until a from date is picked.
     */
    public String fromDate, toDate;

    public void onClickBack(View view) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_affairs);
        presenter = new CurrentAffairsPresenter();
        adapter = new CurrentAffairsAdapter(new ArrayList<>(), this);
        viewPager = findViewById(R.id.currentRV);

        fromText = (TextView) findViewById(R.id.from);
        // Input type 0 means no text input, so this label is filled only by the picker.
        fromText.setInputType(0);
        fromLayout = (RelativeLayout) findViewById(R.id.fromLayout);
        toLayout = (RelativeLayout) findViewById(R.id.toLayout);
        final int instituteId = getSharedPreferences("user_and_institute_id", MODE_PRIVATE).getInt("institute_id", 0);

        fromLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The dialog opens on the current day.
                Calendar calendar = Calendar.getInstance();
                int fromDay = calendar.get(Calendar.DAY_OF_MONTH);
                int fromMonth = calendar.get(calendar.MONTH);
                int fromYear = calendar.get(calendar.YEAR);
                datePicker = new DatePickerDialog(CurrentAffairs.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int fromYear, int fromMonth, int fromDay) {
                        fromText.setText(fromDay + "  " + getMonthName(CurrentAffairs.this, fromMonth) + "  " + fromYear);
                        fromDate = fromDay + "-" + (fromMonth + 1) + "-" + fromYear;
                        // Clearing the to label asks for a new end date, and the list reloads only
                        // when a to date is set, so picking a from date alone fetches nothing.
                        // toText is assigned later in onCreate, but that is still before any click
                        // can run this.
                        toText.setText("");
                    }
                }, fromYear, fromMonth, fromDay);

                datePicker.show();

            }
        });

        toText = (TextView) findViewById(R.id.to);
        toText.setInputType(0);
        toLayout.setOnClickListener(new ToDatePickerOpener(this, instituteId));

        // FLAG_SECURE stops screenshots and blocks this window from showing on non-secure
        // displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        viewPager.setAdapter(adapter);
        arrowIndicator = findViewById(R.id.viewPagerArrowIndicator);
        arrowIndicator.setArrowIndicatorRes(R.drawable.left, R.drawable.right);
        // The indicator is bound after the adapter is set, so it pages over a ViewPager that
        // already has an adapter.
        arrowIndicator.bind(viewPager);
        // The first load passes null for both dates.
        presenter.loadCurrentAffairs(this, null, null, instituteId);
    }

    /**
     * Maps a 0-based Calendar month to a three-letter English abbreviation; any value outside 0 to
     * 11 returns an empty string.
     */
    public static String getMonthName(CurrentAffairs affairs, int month) {
        String newMonth = "";
        switch (month) {
            case 0:
                newMonth = "Jan";
                break;
            case 1:
                newMonth = "Feb";
                break;
            case 2:
                newMonth = "Mar";
                break;
            case 3:
                newMonth = "Apr";
                break;
            case 4:
                newMonth = "May";
                break;
            case 5:
                newMonth = "Jun";
                break;
            case 6:
                newMonth = "Jul";
                break;
            case 7:
                newMonth = "Aug";
                break;
            case 8:
                newMonth = "Sep";
                break;
            case 9:
                newMonth = "Oct";
                break;
            case 10:
                newMonth = "Nov";
                break;
            case 11:
                newMonth = "Dec";
                break;
        }
        return newMonth;
    }
}
