package com.alsavia.rankplus.Home.Practice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.alsavia.rankplus.BaseActivity;
import com.alsavia.rankplus.R;

/**
 * First screen of the practice flow: the student picks a level (10th 5, +2 6, degree 8, as in the
 * question-answer flow) and a timed practice exam of that level starts.
 */
public class Practice extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_answer);
        ((TextView) findViewById(R.id.title)).setText("Practice");
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    public void onClickTenth(View v) {
        startPractice(5);
    }

    public void onClickPlustwo(View v) {
        startPractice(6);
    }

    public void onClickDegree(View v) {
        startPractice(8);
    }

    public void onClickHome(View v) {
        finish();
    }

    public void startPractice(int level) {
        Intent intent = new Intent(this, Practice_2.class);
        intent.putExtra("level", level);
        startActivity(intent);
    }
}
