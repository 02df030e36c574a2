package com.alsavia.rankplus.Home.CurrentAffairs;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;
import java.util.Date;

/**
 * Click handler for the "to" field; the picker starts on today.
 */
public class MaxDatePickerOpener implements View.OnClickListener {

    public final CurrentAffairs activity;
    public final int instituteId;

    public MaxDatePickerOpener(CurrentAffairs activity, int instituteId){
        this.activity = activity;
        this.instituteId = instituteId;
    }

    @Override
    public void onClick(View view) {

            Calendar calendar = Calendar.getInstance();
            int toDay = calendar.get(calendar.DAY_OF_MONTH);
            int toMonth = calendar.get(calendar.MONTH);
            final int toYear = calendar.get(calendar.YEAR);

            // Stored in fromDatePicker, replacing any "from" dialog held there.
            activity.fromDatePicker = new DatePickerDialog(activity, new ToDateSetListener(this), toYear, toMonth, toDay);
            // Caps selection at the current moment, so no future end date can be chosen.
            activity.fromDatePicker.getDatePicker().setMaxDate(new Date().getTime());
            activity.fromDatePicker.show();


    }

}
