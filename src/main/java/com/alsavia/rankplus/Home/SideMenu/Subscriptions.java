/*
 * Sets up the subscriptions screen with screen capture blocked and logs the stored user and
 * institute ids.
 */
package com.alsavia.rankplus.Home.SideMenu;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.alsavia.rankplus.BaseActivity;
import com.alsavia.rankplus.R;

public class Subscriptions extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscriptions);
        // FLAG_SECURE: block screenshots and screen recording
        getWindow().setFlags(8192, 8192);
        // Mode 0 is MODE_PRIVATE; both ids read as 0 when not stored.
        SharedPreferences shared = getSharedPreferences("user_and_institute_id", 0);
        int userid = shared.getInt("user_id", 0);
        int instituteid = shared.getInt("institute_id", 0);
        Log.e("TAG", "onCreate: shared in profile: " + userid + "  institute_id: " + instituteid);
    }

    public void onClickHome(View view) {
        finish();
    }
}
