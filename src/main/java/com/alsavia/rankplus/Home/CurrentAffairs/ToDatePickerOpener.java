/*
 * Handles taps on the to-date field of CurrentAffairs. It opens a date dialog preset to today,
 * with future days blocked, and hands itself to ToDateSetListener, which then reaches the activity
 * and the institute id through it.
 */
package com.alsavia.rankplus.Home.CurrentAffairs;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;
import java.util.Date;

public class ToDatePickerOpener implements View.OnClickListener {

    public final CurrentAffairs activity;
    public final int instituteId;

    public ToDatePickerOpener(CurrentAffairs activity, int instituteId){
        this.activity = activity;
        this.instituteId = instituteId;
    }

    @Override
    public void onClick(View view) {

            Calendar calendar = Calendar.getInstance();
            int toDay = calendar.get(calendar.DAY_OF_MONTH);
            int toMonth = calendar.get(calendar.MONTH);
            final int toYear = calendar.get(calendar.YEAR);

            // Stored in datePicker, replacing any "from" dialog held there.
            activity.datePicker = new DatePickerDialog(activity, new ToDateSetListener(this), toYear, toMonth, toDay);
            // The maximum is the current moment, so no day after today can be chosen.
            activity.datePicker.getDatePicker().setMaxDate(new Date().getTime());
            activity.datePicker.show();


    }

}
