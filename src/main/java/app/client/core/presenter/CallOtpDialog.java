/*
 * Shows a confirmation dialog with the number prefixed by +91. Call dismisses the dialog and asks
 * the server to phone the user with the code; Cancel only dismisses. A positive reply shows a
 * toast on the activity. A false status, an empty body or a network failure goes to the OtpView's
 * onCallFailed, carrying the server's message, a fixed text or the exception message.
 */
package app.client.core.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import app.api.ApiClient;
import app.api.ApiService;

import com.alsavia.rankplus.Model.LoginResponse;
import com.alsavia.rankplus.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks whether the code should be read out in a phone call to the number, and requests the call.
 * A refused or failed request goes to the view's onCallFailed.
 */
public class CallOtpDialog extends Dialog {
    public final Activity activity;
    public final String phone;
    public final OtpPresenter.OtpView view;

    public CallOtpDialog(Activity activity, String phone, OtpPresenter.OtpView view) {
        super(activity);
        this.activity = activity;
        this.phone = phone;
        this.view = view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.call_otp);
        ((TextView) findViewById(R.id.callPhone)).setText("We will call +91 " + phone + " and read out your code.");
        findViewById(R.id.cancelBtn).setOnClickListener(v -> dismiss());
        findViewById(R.id.callBtn).setOnClickListener(v -> {
            // The dialog is dismissed before the request is sent, so the callbacks report through
            // the activity and the view, which outlive it.
            dismiss();
            ApiClient.getClient().create(ApiService.class).requestOtpCall("YOUR_API_KEY", phone)
                    .enqueue(new Callback<LoginResponse>() {
                        @Override
                        public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                            LoginResponse body = response.body();
                            if (body != null && body.getStatus()) {
                                Toast.makeText(activity, "You will get a call shortly", Toast.LENGTH_SHORT).show();
                            } else {
                                // An empty body, which Retrofit gives for a non-2xx reply, is
                                // reported as a connection failure.
                                view.onCallFailed(body != null ? body.getMessage() : "Connection failed");
                            }
                        }

                        @Override
                        public void onFailure(Call<LoginResponse> call, Throwable t) {
                            view.onCallFailed(t.getMessage());
                        }
                    });
        });
    }
}
