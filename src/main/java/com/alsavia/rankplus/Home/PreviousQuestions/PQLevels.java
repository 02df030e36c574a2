/*
 * Lets the user pick an exam level and a route into previous questions, either by year or by
 * subject. Each tap writes the level and id fields and then calls startQuestions. startQuestions
 * reads those two fields along with type and isPractice from the intent, and chooses the next
 * activity. Practice mode hides the year and subject rows, so a level header tap always takes the
 * year route.
 */
package com.alsavia.rankplus.Home.PreviousQuestions;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.alsavia.rankplus.BaseActivity;
import com.alsavia.rankplus.R;

/**
 * Class for PreviousQuestion level selection (10th/+2/degree)
 * This class redirects to selection layout (year/subject)
 */
public class PQLevels extends BaseActivity {
    public boolean isPractice;
    /**
     * level is 5, 6 or 8 depending on the tapped level, and id is 1 for the year route or 2 for
     * the subject route. Both are written just before every startQuestions call.
     */
    public int level,type,id;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pq_levels);
        // type defaults to 0. It is only stored here and passed on in startQuestions.
        type = getIntent().getIntExtra("type",0);
        isPractice = getIntent().getBooleanExtra("isPractice",false);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // In practice mode only the tick markers stay visible. The year and subject rows are gone,
        // so the header rows below are the only way forward.
        if(isPractice){
            findViewById(R.id.yearTenth).setVisibility(View.GONE);
            findViewById(R.id.subjectTenth).setVisibility(View.GONE);
            findViewById(R.id.yearPlusTwo).setVisibility(View.GONE);
            findViewById(R.id.subjectPlusTwo).setVisibility(View.GONE);
            findViewById(R.id.yearDegree).setVisibility(View.GONE);
            findViewById(R.id.subjectDegree).setVisibility(View.GONE);
            findViewById(R.id.tickTenth).setVisibility(View.VISIBLE);
            findViewById(R.id.tickPlusTwo).setVisibility(View.VISIBLE);
            findViewById(R.id.tickDegree).setVisibility(View.VISIBLE);
        }
    }
    public void onClickHome(View view) {
        finish();
    }

    /**
     * Outside practice mode, a header tap does nothing; the separate year and subject rows handle
     * navigation instead.
     */
    public void onClickTenth(View view) {
        if(isPractice){
            onClickTenthYear(view);
        }
    }

    public void onClickTenthYear(View view) {
        level = 5;
        id = 1;
        startQuestions();
    }

    public void onClickTenthSub(View view) {
        level = 5;
        id = 2;
        startQuestions();
    }

    public void onClickPlusTwo(View view) {
        if(isPractice){
            onClickPlustwoYear(view);
        }
    }

    public void onClickPlustwoYear(View view) {
        level = 6;
        id = 1;
        startQuestions();
    }

    public void onClickPlustwoSub(View view) {
        level = 6;
        id = 2;
        startQuestions();
    }

    public void onClickDegree(View view) {
        if(isPractice){
            onClickDegreeYear(view);
        }
    }

    public void onClickDegreeYear(View view) {
        level = 8;
        id = 1;
        startQuestions();
    }
    public void onClickDegreeSub(View view) {
        level = 8;
        id = 2;
        startQuestions();
    }

    /**
     * Example: onClickPlustwoSub sets level 6 and id 2, so Pq_Sub opens with level 6. Any id other
     * than 2 opens PreviousQuestions_2. Both routes receive all four extras.
     */
    public void startQuestions(){
        Intent intent;
        if(id == 2){
            intent = new Intent(PQLevels.this, Pq_Sub.class);
        }else {
            intent = new Intent(PQLevels.this, PreviousQuestions_2.class);
        }
        intent.putExtra("level", level);
        intent.putExtra("type",type);
        intent.putExtra("id",id);
        intent.putExtra("isPractice",isPractice);
        startActivity(intent);
    }
}
