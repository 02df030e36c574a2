package com.alsavia.rankplus.Login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.api.ApiClient;
import app.api.ApiService;
import app.exam.ExpiredUserDialog;
import app.login.LoginCallback;
import app.login.LoginContracts;

import com.alsavia.rankplus.Course.CourseList;
import com.alsavia.rankplus.Otp.Otp;
import com.alsavia.rankplus.R;

/**
 * The app's first screen: the student types a phone number, the one-time code is sent to it and
 * Otp opens. Every logout ends here, with isExpiredUser set when a session check failed. A student
 * already signed in (a stored user id and token) goes straight on to the course list.
 */
public class Login extends AppCompatActivity implements LoginContracts.LoginView {
    public EditText phoneField;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences prefs = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        if (prefs.getInt("user_id", 0) > 0 && prefs.getString("token", "").length() > 0) {
            startActivity(new Intent(this, CourseList.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_login);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        phoneField = findViewById(R.id.phone);
        if (getIntent().getBooleanExtra("isExpiredUser", false)) {
            new ExpiredUserDialog(this).show();
        }
    }

    public void onClickSendOtp(View view) {
        String phone = phoneField.getText().toString().trim();
        if (phone.length() != 10) {
            Toast.makeText(this, "Enter your 10 digit mobile number", Toast.LENGTH_SHORT).show();
            return;
        }
        ApiClient.getClient().create(ApiService.class).sendOtp("YOUR_API_KEY", phone)
                .enqueue(new LoginCallback(new LoginContracts(), this));
        Intent intent = new Intent(this, Otp.class);
        intent.putExtra("phone", phone);
        startActivity(intent);
    }
}
