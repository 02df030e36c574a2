/*
 * Completes registration from the server reply. A null body or false status shows a toast and
 * stops there. A good reply stores the institute id and token in private shared preferences. It
 * then opens the course list with the institute id and the Details screen's user id. Every path
 * casts the view to Details, so it must be that activity.
 */
package app.register;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.alsavia.rankplus.Course.CourseList;
import com.alsavia.rankplus.Details.Details;
import com.alsavia.rankplus.Model.RegisterResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterCallback implements Callback<RegisterResponse> {
    
    public final RegisterContract.RegisterView view;

    public RegisterCallback(RegisterContract contract, RegisterContract.RegisterView view) {
        this.view = view;
    }

    @Override
    public void onResponse(Call<RegisterResponse> call, Response<RegisterResponse> response) {
        // response.body() is the parsed body. A missing body is reported the same way as a network
        // failure.
        RegisterResponse registration = response.body();
        if (registration == null || !registration.getStatus()) {
            // A false status shows the server's own message; only a missing body uses the fixed
            // text.
            if (registration != null) {
                ((Details) view).showToast(registration.getMessage());
            } else {
                ((Details) view).showToast("Connection Failed");
            }
            return;
        }
        
        // Both values are read once, so the same institute id goes into preferences and into the
        // intent.
        int instituteId = registration.getInstituteId();
        String token = registration.getToken();
        
        // Code that reads the id and token back must use this preferences name
        // and these keys.
        SharedPreferences prefs = ((Details) view).getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("institute_id", instituteId);
        editor.putString("token", token);
        // apply() writes to disk in the background, but reads from the same preferences object
        // already see the new values.
        editor.apply();
        
        // Details is not finished here, so it stays on the back stack beneath the course list.
        Intent intent = new Intent((Details) view, CourseList.class);
        intent.putExtra("institute_id", instituteId);
        intent.putExtra("id", ((Details) view).userId);
        ((Details) view).startActivity(intent);
    }

    @Override
    public void onFailure(Call<RegisterResponse> call, Throwable t) {
        ((Details) view).showToast("Connection Failed");
    }
}
