/*
 * Fetches the sub-subject list for a subject, type, class and institute through the app's Retrofit
 * service and reports the outcome to a SubjectsCallback. The request is enqueued, so loadSubjects
 * returns at once and the callback runs later. On Android, Retrofit delivers enqueue callbacks on
 * the main thread, so the callback may touch views.
 */
package app.exam.scert;

import app.api.ApiClient;
import app.api.ApiService;

import com.alsavia.rankplus.Model.SubjectsResponse;
import com.alsavia.rankplus.Model.SubjectsResult;

import java.util.List;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public class SubjectsLoader {
    public interface SubjectsCallback {
        void onSubjectsLoaded(List<SubjectsResult> subjects, SubjectsResponse response);
        void onError(String errorMessage);
    }

    public void loadSubjects(SubjectsCallback callback, int subject, int type, int cls, int instituteId) {
        ApiClient.getRetrofit().create(ApiService.class)
            .getSubSubjects("YOUR_API_KEY", subject, type, cls, instituteId)
            .enqueue(new Callback<SubjectsResponse>() {
                // Called with the server response
                @Override
                public void onResponse(Call<SubjectsResponse> call, Response<SubjectsResponse> response) {
                    SubjectsResponse subjectsResponse = response.body();
                    // Only a present body with a true status counts as success. An HTTP error,
                    // which gives a null body, a false status and a network failure all produce
                    // the same "Something wrong" message.
                    if (subjectsResponse != null && subjectsResponse.getStatus()) {
                        // The callback receives both the list and the whole response, so it can
                        // read any other fields on it.
                        callback.onSubjectsLoaded(subjectsResponse.getSubjectsResults(), subjectsResponse);
                    } else {
                        callback.onError("Something wrong");
                    }
                }

                // Called when the request fails
                @Override
                public void onFailure(Call<SubjectsResponse> call, Throwable t) {
                    callback.onError("Something wrong");
                }
            });
    }
}
