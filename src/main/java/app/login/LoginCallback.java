/*
 * Handles the Retrofit login response by showing a short toast on the login screen. Only a
 * non-null body whose status is true counts as success ("Otp Sent"). A null body, a false status
 * and a transport failure all show the same connection-failed toast. Every path casts the view to
 * the Login activity, so the view passed in must be one.
 */
package app.login;

import android.widget.Toast;

import com.alsavia.rankplus.Login.Login;
import com.alsavia.rankplus.Model.LoginResponse;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginCallback implements Callback<LoginResponse> {
    public final LoginContracts.LoginView view;
    public LoginCallback(LoginContracts contracts,LoginContracts.LoginView loginView) {
        view = loginView;
    }

    @Override
    public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
        // Retrofit gives a null body for non-2xx responses, so those fall to the else branch.
        LoginResponse loginResponse = response.body();
        if (loginResponse != null && loginResponse.getStatus()) {
            Login loginActivity = (Login) view;
            Objects.requireNonNull(loginActivity);
            Toast.makeText(loginActivity, "Otp Sent", Toast.LENGTH_SHORT).show();
        } else {
            if (loginResponse != null) {
                loginResponse.getMessage();
            }
            Login loginActivity = (Login) view;
            Toast.makeText(loginActivity, "Connection failed", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<LoginResponse> call, Throwable throwable) {
        Login loginActivity = (Login) view;
        Toast.makeText(loginActivity, "Connection failed", Toast.LENGTH_SHORT).show();
    }
}
