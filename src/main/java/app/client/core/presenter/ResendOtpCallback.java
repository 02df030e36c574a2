/*
 * Handles the resend request. On a true status it casts the view to the Otp activity, sets that
 * activity's ready flag and shows a toast that the code was sent. Otherwise onCallFailed gets the
 * server's message, a fixed text for an empty body, or the exception message.
 */
package app.client.core.presenter;

import android.widget.Toast;

import com.alsavia.rankplus.Model.LoginResponse;
import com.alsavia.rankplus.Otp.Otp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles a resent code. Either way the Otp screen is ready again for the next tap.
 */
public class ResendOtpCallback implements Callback<LoginResponse> {
    public final OtpPresenter.OtpView view;

    public ResendOtpCallback(OtpPresenter presenter, OtpPresenter.OtpView view) {
        this.view = view;
    }

    @Override
    public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
        LoginResponse body = response.body();
        if (body != null && body.getStatus()) {
            // This cast requires the view to be the Otp activity itself.
            Otp otp = (Otp) view;
            otp.ready = true;
            Toast.makeText(otp, "Otp Sent", Toast.LENGTH_SHORT).show();
        } else {
            view.onCallFailed(body != null ? body.getMessage() : "Connection failed");
        }
    }

    @Override
    public void onFailure(Call<LoginResponse> call, Throwable t) {
        view.onCallFailed(t.getMessage());
    }
}
