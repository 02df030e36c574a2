/*
 * Lets the user pick a school class from 5 to 10 and opens SCERT_2 for it. Each click handler
 * writes its class number into classNumber and then calls launchScert2. That method sends the
 * number as "cls", together with the "type" value read once in onCreate.
 */
package com.alsavia.rankplus.Home.SCERT;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.alsavia.rankplus.BaseActivity;
import com.alsavia.rankplus.R;

public class SCERT extends BaseActivity
{
    public int classNumber;
    public int type;
    
    /**
     * Reads both fields at call time, so classNumber must be set first; each click handler sets it
     * immediately before calling.
     */
    public void launchScert2() {
        Intent intent = new Intent(this, SCERT_2.class);
        intent.putExtra("cls", this.classNumber);
        intent.putExtra("type", this.type);
        startActivity(intent);
    }
    
    public void onClickEighth(View v) {
        this.classNumber = 8;
        launchScert2();
    }
    
    public void onClickFifth(View v) {
        this.classNumber = 5;
        launchScert2();
    }
    
    /**
     * Closes this screen without choosing a class.
     */
    public void onClickHome(View v) {
        finish();
    }
    
    public void onClickNineth(View v) {
        this.classNumber = 9;
        launchScert2();
    }
    
    public void onClickSeventh(View v) {
        this.classNumber = 7;
        launchScert2();
    }
    
    public void onClickSixth(View v) {
        this.classNumber = 6;
        launchScert2();
    }
    
    public void onClickTenth(View v) {
        this.classNumber = 10;
        launchScert2();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scert);
        LinearLayout fifth = findViewById(R.id.fifth);
        LinearLayout sixth = findViewById(R.id.sixth);
        LinearLayout seventh = findViewById(R.id.seventh);
        LinearLayout eighth = findViewById(R.id.eighth);
        LinearLayout nineth = findViewById(R.id.nineth);
        LinearLayout tenth = findViewById(R.id.tenth);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // Defaults to 0 when the launching intent has no "type" extra, and is forwarded unchanged
        // to SCERT_2.
        this.type = getIntent().getIntExtra("type", 0);
    }
}
