/*
 * Payment failure screen that lets the user dial the number passed in the "number" extra. It
 * overrides registerEvents and unregisterEvents, so BaseActivity's onResume and onPause register
 * this receiver instead of the inherited one. This receiver repeats the token check and adds type
 * 3, which returns to Home.
 */
package com.alsavia.rankplus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alsavia.rankplus.Home.Home;

public class Payment_Error extends BaseActivity {

    // Type 9: session token check; type 3: go back to the home screen.
    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra("type")) {
                int type = intent.getIntExtra("type",0);

                if (type==9) {
                    String instituteToken = intent.getStringExtra("token");

                    SharedPreferences sp = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
                    String savedToken = sp.getString("token","");
                    if (!savedToken.equals(instituteToken)) {
                        // logout comes from BaseActivity and clears the stored ids before opening
                        // Login.
                        logout(true);
                    }
                } else if (type==3) {
                    // Home is started with no extras, and this screen is finished so it is not
                    // left in the back stack.
                    startActivity(new Intent(Payment_Error.this, Home.class));
                    finish();
                }
            }
        }
    };

    /**
     * Because this override replaces the base method, BaseActivity's sessionReceiver is never
     * registered on this screen.
     */
    @Override
    public void registerEvents() {
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver,new IntentFilter("task"));
    }

    @Override
    public void unregisterEvents() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    @Override
    public void onBackPressed() {
        // Back closes this activity and the ones below it in the task instead of returning to the
        // previous screen.
        finishAffinity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment__error);

        String number = getIntent().getStringExtra("number");

        LinearLayout bottom = findViewById(R.id.bottom);

        bottom.setOnClickListener((v)->{
            // A null or empty extra shows a toast instead of opening the dialer.
            if (number!=null && number.length()>0){
                // ACTION_DIAL only opens the dialer with the number filled in; the user must still
                // place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel",number,null));
                startActivity(intent);
            } else {
                Toast.makeText(this, "No number provided", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
