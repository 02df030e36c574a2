/*
 * Base for screens that log the user out when a session event carries a token different from the
 * stored one. onResume calls registerEvents and onPause calls unregisterEvents, so the receiver
 * listens on the local "task" action only while the screen is in front. Subclasses can override
 * both methods to register their own receiver instead.
 */
package com.alsavia.rankplus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alsavia.rankplus.Login.Login;

public class BaseActivity extends AppCompatActivity {

    // Logs the user out when a type 9 event arrives and the stored token no longer matches the event's token.
    public BroadcastReceiver sessionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra("type")) {
                int type = intent.getIntExtra("type", 0);
                if (type==9) {
                    String instituteToken = intent.getStringExtra("token");

                    SharedPreferences sp = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
                    String savedToken = sp.getString("token","");
                    // A missing stored token reads as "", so any non-empty event token, or a null
                    // one, triggers logout.
                    if (!savedToken.equals(instituteToken)) {
                        logout(true);
                    }
                }
            }
        }
    };

    /**
     * Clears all stored ids and the token, opens Login with the expiry flag, and closes every
     * activity of this task below it.
     */
    public void logout(boolean isExpiredUser) {
        getSharedPreferences("user_and_institute_id", MODE_PRIVATE).edit().clear().apply();
        Intent intent = new Intent(this, Login.class);
        intent.putExtra("isExpiredUser",isExpiredUser);
        startActivity(intent);
        finishAffinity();
    }

    public void registerEvents() {
        LocalBroadcastManager.getInstance(this).registerReceiver(sessionReceiver,new IntentFilter("task"));
    }

    public void unregisterEvents() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(sessionReceiver);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregisters after super, unlike ActiveCourseList, which does it before.
        unregisterEvents();
    }

    @Override
    public void onResume() {
        super.onResume();
        registerEvents();
    }
}
