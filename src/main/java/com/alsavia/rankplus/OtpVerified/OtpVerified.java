/*
 * Reads isLogin, id and institute_id from the launching intent, using false, 0 and -1 when they
 * are missing. After one second it closes itself and opens the course list when isLogin is true or
 * the details screen otherwise. Both routes pass id and institute_id on.
 */
package com.alsavia.rankplus.OtpVerified;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.alsavia.rankplus.Course.CourseList;
import com.alsavia.rankplus.Details.Details;
import com.alsavia.rankplus.R;

public class OtpVerified extends AppCompatActivity {
    public boolean isLogin;
    public int userId, instituteId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_verified);


        isLogin = getIntent().getBooleanExtra("isLogin", false);
        userId =  getIntent().getIntExtra("id", 0);
        instituteId= getIntent().getIntExtra("institute_id", -1);
        // The no-argument Handler posts to this thread's looper, so the switch runs on the UI
        // thread after 1000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isLogin) {
                    Intent intent = new Intent(OtpVerified.this, CourseList.class);
                    intent.putExtra("id", userId);
                    intent.putExtra("institute_id", instituteId);

                    // Finishing first keeps this screen out of the back stack, so Back from the
                    // next screen does not return here.
                    finish();
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(OtpVerified.this, Details.class);
                    intent.putExtra("id", userId);
                    intent.putExtra("institute_id", instituteId);
                    finish();
                    startActivity(intent);
                }


            }
        },1000);
    }
}
