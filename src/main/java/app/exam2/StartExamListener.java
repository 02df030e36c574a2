/*
 * Opens the exam page for one exam when the popup's start control is clicked, then closes the exam
 * list screen.
 */
package app.exam2;

import android.content.Intent;
import android.view.View;

import com.alsavia.rankplus.Home.TodayExam.TodayExamList;
import com.alsavia.rankplus.Home.TodayExam.TodayExamPage;

public class StartExamListener implements View.OnClickListener {

    public final com.alsavia.rankplus.Model.TodayExamList exam;
    public final TodayExamList activity;

    public StartExamListener(TodayExamList activity, com.alsavia.rankplus.Model.TodayExamList exam) {
        this.activity = activity;
        this.exam = exam;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, TodayExamPage.class);
        i.putExtra("total_ques", exam.getTotal_ques());
        i.putExtra("total_mark", exam.getTotal_mark());
        i.putExtra("duration", exam.getDuration());
        i.putExtra("end_time", exam.getEndtime());
        i.putExtra("exam_id", exam.getId());
        // Same extras and fixed values as the offline path in ExamSelectionDialog; only the target
        // screen differs.
        i.putExtra("exam_type", 1);
        i.putExtra("level", 5);
        activity.startActivity(i);
        // Finishing after the start means back from the exam page does not return to the list.
        activity.finish();
    }
}
