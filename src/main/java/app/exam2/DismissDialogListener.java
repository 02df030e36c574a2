/*
 * Closes the popup window stored on the given today-exam screen when the close control is clicked.
 */
package app.exam2;

import android.view.View;

import com.alsavia.rankplus.Home.TodayExam.TodayExamList;

public class DismissDialogListener implements View.OnClickListener {

    public final TodayExamList exam;

    public DismissDialogListener(TodayExamList exam) {
        this.exam =exam;
    }

    @Override
    public void onClick(View v) {
        exam.popupWindow.dismiss();
    }
}
