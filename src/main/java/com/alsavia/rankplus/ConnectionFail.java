package com.alsavia.rankplus;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shown when a screen could not reach the server. Retry returns to the screen below, which
 * reloads (Home and the course list start this for result 14 for that).
 */
public class ConnectionFail extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connection_fail);
    }

    public void onClickRetry(View view) {
        finish();
    }
}
