package app.fcm;

import app.api.ApiClient;
import app.api.ApiService;

import com.alsavia.rankplus.Model.FcmUpdateResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FcmUpdater {
    
    /**
     * Sends the token for the user asynchronously. The reply and any failure are both
     * ignored, so callers get no confirmation.
     */
    public void updateFcmToken(int userId, String fcmToken) {
        ApiClient.getRetrofit().create(ApiService.class).updateFcmToken("YOUR_API_KEY", userId, fcmToken).enqueue(new Callback<FcmUpdateResponse>() {
            @Override
            public void onResponse(Call<FcmUpdateResponse> call, Response<FcmUpdateResponse> response) {

            }

            @Override
            public void onFailure(Call<FcmUpdateResponse> call, Throwable t) {

            }
        });
    }
}
