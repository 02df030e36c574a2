/*
 * Displays one capsule's heading and description, passed as the "heading" and "description" intent
 * extras, in a window marked secure against screenshots. onClickBack closes it.
 */
package com.alsavia.rankplus.Home.Capsule;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.alsavia.rankplus.BaseActivity;
import com.alsavia.rankplus.R;

public class Capsule_4 extends BaseActivity {


    public TextView headingView, descriptionView;
    public String heading, description ;
    public void onClickBack(View view) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capsule_4);

        headingView = findViewById(R.id.heading);
        descriptionView = findViewById(R.id.description);

        // An absent extra gives null, which TextView.setText shows as empty text.
        heading = getIntent().getStringExtra("heading");
        description = getIntent().getStringExtra("description");

        headingView.setText(heading);
        descriptionView.setText(description);





        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

    }
}
