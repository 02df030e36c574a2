/*
 * Starts the exam screen from the home page through home's shared examIntent, then hides the exam
 * popup. When the popup is shown and the PSC exam has a name, it first copies that exam's details
 * into the intent, marks Home for reload and cancels the running countdown. The level, district,
 * exam type and isPsc extras are added on every click.
 */
package app.exam;

import android.text.TextUtils;
import android.view.View;

import com.alsavia.rankplus.Home.Home;
import com.alsavia.rankplus.Model.HomeResponse;

public class HomeExamClickListener implements View.OnClickListener {
    
    public final Home home;
    public final HomeResponse response;

    public HomeExamClickListener(Home home, HomeResponse response) {
        this.home = home;
        this.response = response;
    }

    @Override
    public void onClick(View v) {
        // The exam details, the reload flag and the timer cancel happen only when both conditions
        // hold; an empty or null name skips them all.
        if (home.examPopupShown && !TextUtils.isEmpty(response.getPscExam().getName())) {
            Home.needsReload = true;
            home.examIntent.putExtra("exam_name", response.getPscExam().getName());
            home.examIntent.putExtra("exam_id", response.getPscExam().getId());
            home.examIntent.putExtra("total_ques", response.getPscExam().getTotal_ques());
            home.examIntent.putExtra("total_mark", response.getPscExam().getTotal_mark());
            home.examIntent.putExtra("duration", response.getPscExam().getDuration());
            home.examIntent.putExtra("end_time", response.getPscExam().getEndtime());
            home.countDownTimer.cancel();
        }
        // These four extras are written on every click; isPsc carries the same popup flag tested
        // above.
        home.examIntent.putExtra("level", 5);
        home.examIntent.putExtra("district_id", home.pscDistrictId);
        home.examIntent.putExtra("exam_type", 7);
        home.examIntent.putExtra("isPsc", home.examPopupShown);
        home.startActivity(home.examIntent);
        home.examPopup.setVisibility(View.GONE);
    }
}
