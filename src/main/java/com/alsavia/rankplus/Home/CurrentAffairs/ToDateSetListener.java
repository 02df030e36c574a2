/*
 * Handles a picked to date: it shows the date, stores it in the activity in "d-M-yyyy" form, and
 * reloads with the activity's current fromDate. That fromDate is null if no from date was picked.
 */
package com.alsavia.rankplus.Home.CurrentAffairs;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

public class ToDateSetListener implements DatePickerDialog.OnDateSetListener {

    public final ToDatePickerOpener opener;

    public ToDateSetListener(ToDatePickerOpener opener) {
        this.opener = opener;
    }


    @Override
    public void onDateSet(DatePicker datePicker, int toYear, int toMonth, int toDay) {

        opener.activity.toText.setText(toDay + "  " + CurrentAffairs.getMonthName(opener.activity, toMonth) + "  " + toYear);
        // The 0-based month from the picker is incremented, so day 9 of month index 11 in year Y
        // gives "9-12-Y".
        opener.activity.toDate = toDay + "-" + (toMonth + 1) + "-" + toYear;
        opener.activity.presenter.loadCurrentAffairs(opener.activity, opener.activity.fromDate, opener.activity.toDate, opener.instituteId);
    }
}
