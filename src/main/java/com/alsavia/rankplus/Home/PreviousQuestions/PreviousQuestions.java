/*
 * Offers two ways into previous questions: by year through PreviousQuestions_2, or by subject
 * through Pq_Sub. Both forward the incoming level. Only the subject route also forwards type.
 */
package com.alsavia.rankplus.Home.PreviousQuestions;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.alsavia.rankplus.BaseActivity;
import com.alsavia.rankplus.R;

/**
 * Class for PreviousQuestions selection by year or subject
 */
public class PreviousQuestions extends BaseActivity {
    public int id,type,level;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_previous_questions);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        type = getIntent().getIntExtra("type",0);
        // Both extras default to 0 when missing.
        level = getIntent().getIntExtra("level",0);
    }
    public void onClickBack(View view) {
        finish();
    }
    /**
     * The year route sends id 1 and level but no type or isPractice, so PreviousQuestions_2 falls
     * back to its default of false.
     */
    public void onClickYear(View view) {
        id = 1;
        Intent intent = new Intent(PreviousQuestions.this,PreviousQuestions_2.class);
        intent.putExtra("id",id);
        intent.putExtra("level",level);
        startActivity(intent);
    }
    /**
     * The subject route adds type, which Pq_Sub passes into its subject request.
     */
    public void onClickSub(View view) {
        id = 2;
        Intent intent = new Intent(PreviousQuestions.this,Pq_Sub.class);
        intent.putExtra("id",id);
        intent.putExtra("type",type);
        intent.putExtra("level",level);
        startActivity(intent);
    }

}
