/*
 * Shows the preliminary-exam menu and starts either the screen test or learning mode. The integer
 * "type" extra picks one of three layouts and is forwarded to whichever screen is opened next. The
 * screen test is gated on the shared counter Home.preliAttendStatus. When that check fails, a
 * limit dialog is shown in place of the test.
 */
package com.alsavia.rankplus.Home.Preliminary;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.preliminary.DialogDismissListener;

import com.alsavia.rankplus.Home.Home;
import com.alsavia.rankplus.Home.Practice.Practice_2;
import com.alsavia.rankplus.Home.QuestionAnswer.QuestionAnswer_2;
import com.alsavia.rankplus.R;

public class PreliminarySubjects extends AppCompatActivity {
    public int examType;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing "type" extra gives 10. Like every value other than 12 and 13, it falls through
        // to the default layout.
        examType = getIntent().getIntExtra("type",10);
        switch (examType){
            case 13:
                setContentView(R.layout.activity_degree_preliminary_subjects);
                break;
            case 12:
                setContentView(R.layout.activity_plustwo_preliminary_subjects);
                break;
            default:
                setContentView(R.layout.activity_preliminary_subjects);
        }

        // FLAG_SECURE blocks screenshots and keeps the window content off non-secure displays
        // while this activity is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
    }

    public void onClickBack(View view) {
        finish();
    }

    public void onClickScreenTest(View view) {
        // The screen test starts only when Home.preliAttendStatus is 0. Any other value shows the limit
        // dialog instead.
        if(Home.preliAttendStatus == 0) {
            Intent intent = new Intent(PreliminarySubjects.this, Practice_2.class);
            // examType is forwarded unchanged, so Practice_2 gets the same type that chose this
            // layout. isPreliminary is sent as true.
            intent.putExtra("type", examType);
            intent.putExtra("isPreliminary",true);
            startActivity(intent);
        }else {
            LayoutInflater inflater = LayoutInflater.from(this);
            View popupView = inflater.inflate(R.layout.preli_exam_limit_exceeded, null);
            // Despite its name, builder holds the created AlertDialog itself. popupView supplies
            // all of its content.
            final AlertDialog builder = new AlertDialog.Builder(this).create();
            builder.setView(popupView);
            // The OK button's listener is built from this activity and the dialog, so it can act
            // on both.
            popupView.findViewById(R.id.preliLimitOkBtn).setOnClickListener(new DialogDismissListener(this,builder));
            builder.show();
        }
    }

    /**
     * Learning mode has no attempt check and forwards the same two extras as the screen test.
     */
    public void onClickLearningMode(View view) {
        Intent intent = new Intent(PreliminarySubjects.this, QuestionAnswer_2.class);
        intent.putExtra("type", examType);
        intent.putExtra("isPreliminary",true);
        startActivity(intent);
    }
}
