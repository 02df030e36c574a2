package com.alsavia.rankplus;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shown when the server answered but had nothing to show for the screen that was asked for.
 */
public class PageNotFound extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_not_found);
    }

    public void onClickBack(View view) {
        finish();
    }
}
