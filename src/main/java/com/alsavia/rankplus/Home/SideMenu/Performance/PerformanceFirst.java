/*
 * Presents six category tiles that lead into Performance_2. Each tile's listener stores a numeric
 * type code in selectedType, puts it in a new Intent under the "ptype" extra and starts
 * Performance_2. The codes are: all 0, dailyExam 1, scert 2, pqExam 3, omrPractice 4, qAndA 5. The
 * codes are tied to each tile, not to the order in which the tiles are looked up or wired.
 */
package com.alsavia.rankplus.Home.SideMenu.Performance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.alsavia.rankplus.BaseActivity;
import com.alsavia.rankplus.R;

public class PerformanceFirst extends BaseActivity{

    /**
     * Holds the code of the tile tapped last. It is read only to fill the intent extra, so its
     * value outside a click handler has no effect.
     */
    public int selectedType;
    public RelativeLayout allLayout, dailyExamLayout, scertLayout, pqExamLayout, omrPracticeLayout, qAndALayout;
    /**
     * Reassigned on every click with a brand-new Intent, so extras from an earlier tap never carry
     * into the next launch.
     */
    public Intent intent;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_performance_first);

        allLayout = findViewById(R.id.all);
        dailyExamLayout = findViewById(R.id.dailyExam);
        scertLayout = findViewById(R.id.scert);
        qAndALayout = findViewById(R.id.qAndA);
        omrPracticeLayout = findViewById(R.id.omrPractice);
        pqExamLayout = findViewById(R.id.pqExam);

        allLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Code 0 also equals the default that Performance_2 uses when reading "ptype". An
                // intent without the extra therefore behaves like the all tile.
                selectedType = 0;
                intent = new Intent(PerformanceFirst.this,Performance_2.class);
                intent.putExtra("ptype",selectedType);
                startActivity(intent);
            }
        });

        dailyExamLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedType = 1;
                intent = new Intent(PerformanceFirst.this,Performance_2.class);
                intent.putExtra("ptype",selectedType);
                startActivity(intent);
            }
        });

        scertLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedType = 2;
                intent = new Intent(PerformanceFirst.this,Performance_2.class);
                intent.putExtra("ptype",selectedType);
                startActivity(intent);
            }
        });

        qAndALayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // qAndA sends 5 while omrPractice, wired next, sends 4. Keep these pairs in step
                // with whatever interprets the type on the Performance_2 side.
                selectedType = 5;
                intent = new Intent(PerformanceFirst.this,Performance_2.class);
                intent.putExtra("ptype",selectedType);
                startActivity(intent);
            }
        });

        omrPracticeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedType = 4;
                intent = new Intent(PerformanceFirst.this,Performance_2.class);
                intent.putExtra("ptype",selectedType);
                startActivity(intent);
            }
        });

        pqExamLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // pqExam takes code 3 even though its tile is wired last.
                selectedType = 3;
                intent = new Intent(PerformanceFirst.this,Performance_2.class);
                intent.putExtra("ptype",selectedType);
                startActivity(intent);
            }
        });
    }


    /**
     * Closes the menu and returns to the previous screen.
     */
    public void onClickBack(View view){
        finish();
    }
}
