/*
 * Lets the user pick one of three levels and opens QuestionAnswer_2 with that level and the type
 * this screen received. Each click handler overwrites level with a fixed value before
 * openNextScreen reads it, so the level read in onCreate is replaced before any next screen opens.
 */
package com.alsavia.rankplus.Home.QuestionAnswer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.alsavia.rankplus.BaseActivity;
import com.alsavia.rankplus.R;

public class QuestionAnswer extends BaseActivity {

    public int level;
    public int type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_answer);
        type = getIntent().getIntExtra("type", 0);
        level = getIntent().getIntExtra("level", 0);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        LinearLayout tenth = findViewById(R.id.tenth);
        LinearLayout plustwo = findViewById(R.id.plustwo);
        LinearLayout degree = findViewById(R.id.degree);
    }

    public void onClickTenth(View v) {
        level = 5;
        openNextScreen();
    }

    public void onClickPlustwo(View v) {
        level = 6;
        openNextScreen();
    }

    public void onClickDegree(View v) {
        level = 8;
        openNextScreen();
    }

    public void onClickHome(View v) {
        finish();
    }

    /**
     * No isPreliminary or isLDC extras are added, so QuestionAnswer_2 reads both as false and
     * takes its default subject load.
     */
    public void openNextScreen() {
        Intent intent = new Intent(QuestionAnswer.this, QuestionAnswer_2.class);
        intent.putExtra("level", level);
        intent.putExtra("type", type);
        startActivity(intent);
    }
}
