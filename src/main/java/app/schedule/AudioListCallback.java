/*
 * Passes an audio class-list reply to a ClassListListener. A non-null body with a true status goes
 * to onSuccess. A null body or a false status becomes onError("Something wrong"). A failed call
 * becomes onError("Connection Fail").
 */
package app.schedule;

import com.alsavia.rankplus.Model.ClassResponse;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

public class AudioListCallback implements Callback<ClassResponse> {
    public final ClassListRepository.ClassListListener listener;

    public AudioListCallback(ClassListRepository classListRepository, ClassListRepository.ClassListListener classListListener) {
        this.listener = classListListener;
    }

    @Override
    public void onResponse(Call<ClassResponse> call, Response<ClassResponse> response) {
        // Null when the HTTP status is not successful or the body is empty.
        ClassResponse classResponse = response.body();
        if (classResponse != null) {
            if (classResponse.getStatus()) {
                listener.onSuccess(classResponse);
            } else {
                listener.onError("Something wrong");
            }
        } else {
            listener.onError("Something wrong");
        }
    }

    @Override
    public void onFailure(Call<ClassResponse> call, Throwable t) {
        listener.onError("Connection Fail");
    }
}
