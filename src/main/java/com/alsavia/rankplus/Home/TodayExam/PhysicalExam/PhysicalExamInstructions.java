/*
 * Shows the instructions screen for a physical exam in a secure window and passes the exam details
 * it was started with on to PhysicalOMRPage. onCreate copies the intent extras into the public
 * fields, and onClickSubmit writes them into a new intent, so both must use the same keys.
 */
package com.alsavia.rankplus.Home.TodayExam.PhysicalExam;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.alsavia.rankplus.BaseActivity;
import com.alsavia.rankplus.R;

public class PhysicalExamInstructions extends BaseActivity {

    public int duration, examId, totalQuestions, totalMarks;
    public String endTime;


    public void onClickBack(View view) {
        finish();
    }

    /**
     * Opens the OMR page and finishes this screen so Back from there does not return here;
     * exam_type and level always go out as 1 and 5, whatever arrived.
     */
    public void onClickSubmit(View view) {
        Intent i = new Intent(this, PhysicalOMRPage.class);

        i.putExtra("total_ques", totalQuestions);
        i.putExtra("total_mark", totalMarks);

        i.putExtra("duration", duration);
        i.putExtra("end_time", endTime);
        i.putExtra("exam_id", examId);
        i.putExtra("exam_type", 1);
        i.putExtra("level", 5);

        startActivity(i);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_physical_omr_instructions);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // Missing extras fall back to 0, and end_time to null.
        examId = getIntent().getIntExtra("exam_id", 0);

        totalQuestions = getIntent().getIntExtra("total_ques", 0);
        totalMarks = getIntent().getIntExtra("total_mark", 0);
        getIntent().getIntExtra("exam_type", 0);

        duration = getIntent().getIntExtra("duration", 0);
        endTime = getIntent().getStringExtra("end_time");
    }
}
