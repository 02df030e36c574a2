/*
 * Handles the server's verdict on the entered code. An empty body goes to onCallFailed and a false
 * status to onWrongOtp. On success the ids are stored in the user_and_institute_id preferences,
 * and OtpVerified replaces the Otp activity.
 */
package app.client.core.presenter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.alsavia.rankplus.Model.OtpResponse;
import com.alsavia.rankplus.Otp.Otp;
import com.alsavia.rankplus.OtpVerified.OtpVerified;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the code check. A right code stores the user id (and, for a registered student, the
 * institute id and session token) and opens OtpVerified; the view must be the Otp activity.
 */
public class VerifyOtpCallback implements Callback<OtpResponse> {
    public final OtpPresenter.OtpView view;

    public VerifyOtpCallback(OtpPresenter presenter, OtpPresenter.OtpView view) {
        this.view = view;
    }

    @Override
    public void onResponse(Call<OtpResponse> call, Response<OtpResponse> response) {
        OtpResponse body = response.body();
        if (body == null) {
            view.onCallFailed("Connection failed");
            return;
        }
        if (!body.getStatus()) {
            view.onWrongOtp(body.getMessage());
            return;
        }
        Otp otp = (Otp) view;
        // Only an action of exactly login counts as a login. Any other value, including null,
        // stores only the user id.
        boolean isLogin = "login".equals(body.getAction());
        SharedPreferences.Editor editor = otp.getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE).edit();
        editor.putInt("user_id", body.getUserId());
        if (isLogin) {
            editor.putInt("institute_id", body.getInstituteId());
            editor.putString("token", body.getToken());
        }
        // apply writes to disk in the background, but the in-memory preferences already hold the
        // values when OtpVerified starts.
        editor.apply();

        Intent intent = new Intent(otp, OtpVerified.class);
        intent.putExtra("isLogin", isLogin);
        intent.putExtra("id", body.getUserId());
        // The institute id goes into the intent even when it was not stored in the preferences.
        intent.putExtra("institute_id", body.getInstituteId());
        otp.startActivity(intent);
        otp.finish();
    }

    @Override
    public void onFailure(Call<OtpResponse> call, Throwable t) {
        view.onCallFailed(t.getMessage());
    }
}
