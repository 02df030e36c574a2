/*
 * Collects a four-character code in four single-character fields and sends them, joined in order,
 * with the phone number from the launching intent to a verify request. Each of the first three
 * fields moves focus to the next one once it holds one character. A shared `ready` flag gates the
 * verify, resend and call actions. Verify and resend clear it before sending, and onCallFailed,
 * onWrongOtp or an incomplete entry set it back. A 60-second countdown shows the seconds left and
 * reveals the resend link when it ends, and the window is marked secure.
 */
package com.alsavia.rankplus.Otp;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.api.ApiClient;
import app.api.ApiService;
import app.client.core.presenter.CallOtpDialog;
import app.client.core.presenter.OtpPresenter;
import app.client.core.presenter.ResendOtpCallback;
import app.client.core.presenter.VerifyOtpCallback;

import com.alsavia.rankplus.R;

public class Otp extends AppCompatActivity implements OtpPresenter.OtpView {
    public EditText firstDigit,secondDigit,thirdDigit,fourthDigit;
    public TextView timerText, resendText;
    public OtpPresenter presenter;
    public String phone,otp;
    /**
     * True while no request sent from here is pending; a false value makes onClickVerified and
     * onResendClick do nothing.
     */
    public boolean ready=true;
    /**
     * Kept in a field so onDestroy can cancel the countdown started in onCreate.
     */
    public CountDownTimer countDownTimer;


    @Override
    public void onCallFailed(String err) {
        // Restoring ready lets the user try again; the error text is ignored and a fixed message
        // is shown.
        ready=true;
        Toast.makeText(this, "Call request failed", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onWrongOtp(String err) {
        ready=true;
        Toast.makeText(this, "wrong OTP", Toast.LENGTH_SHORT).show();
    }


    /**
     * The flag is claimed before validation so a second tap cannot send a second request; on
     * "1","2","3","4" the request carries "1234".
     */
    public void onClickVerified(View view) {
        if (ready){
            ready=false;
            // Only emptiness is checked, so each field's full text is joined as is.
            if(!TextUtils.isEmpty(firstDigit.getText()) && !TextUtils.isEmpty(secondDigit.getText()) && !TextUtils.isEmpty(thirdDigit.getText()) && !TextUtils.isEmpty(fourthDigit.getText())){
            otp=firstDigit.getText().toString()+secondDigit.getText().toString()+thirdDigit.getText().toString()+fourthDigit.getText().toString();
            // The request runs asynchronously and its result goes to VerifyOtpCallback with the
            // presenter and this activity as the view; ready stays false until some callback
            // resets it.
            ApiClient.getClient().create(ApiService.class).verifyOtp("YOUR_API_KEY", otp, phone, 596).enqueue(new VerifyOtpCallback(presenter, this));
            }else {
                Toast.makeText(this, "Please Enter 4 digits otp", Toast.LENGTH_SHORT).show();
                // No request went out, so the flag is released at once.
                ready=true;
            }
        }

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        // getStringExtra gives null when the intent has no "phone" extra, and that value is then
        // used in every request.
        phone = getIntent().getStringExtra("phone");
        presenter = new OtpPresenter();
        firstDigit = findViewById(R.id.otp_1);
        secondDigit = findViewById(R.id.otp_2);
        thirdDigit = findViewById(R.id.otp_3);
        fourthDigit = findViewById(R.id.otp_4);
        // FLAG_SECURE keeps this window's content out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        timerText = findViewById(R.id.textview_timer);
        resendText = findViewById(R.id.text_resend);
        // 60000 ms in 1000 ms ticks; at 45300 ms left, integer division shows " 45".
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timerText.setText(" " + millisUntilFinished / 1000);

            }

            @Override
            public void onFinish() {
                timerText.setText("Expired");
                resendText.setVisibility(View.VISIBLE);

            }
        }.start();
        // Focus only moves forward: deleting a character never moves it back, and the fourth field
        // has no watcher.
        firstDigit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Checks the whole field rather than the change, so a field that already holds two
                // characters never jumps.
                if (firstDigit.getText().toString().length()==1)
                {
                    secondDigit.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        secondDigit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (secondDigit.getText().toString().length()==1)
                {
                    thirdDigit.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        thirdDigit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (thirdDigit.getText().toString().length()==1)
                {
                    fourthDigit.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void onDestroy() {
        // The countdown would otherwise keep this screen and update its views until it ends.
        countDownTimer.cancel();
        super.onDestroy();
    }

    /**
     * The flag is checked but not cleared here; the dialog gets the phone number and this activity
     * as its view.
     */
    public void onOTPCallClick(View view) {
        if (ready){

            CallOtpDialog dialog = new CallOtpDialog(this, phone, this);
            dialog.show();
        }
    }

    public void onResendClick(View view) {
        if (ready){
            ready = false;
            // The result goes to ResendOtpCallback; ready stays false until a callback resets it.
            ApiClient.getClient().create(ApiService.class).sendOtp("YOUR_API_KEY", phone).enqueue(new ResendOtpCallback(presenter, this));
        }
    }
}
