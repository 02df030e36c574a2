/*
 * Fetches the sub-subjects of one subject with a queued Retrofit call and reports the result to a
 * CapsuleView. Each request ends in exactly one of the view's two methods: onSubjectsLoaded when
 * the body has a true status, onLoadFailed otherwise.
 */
package app.exam.main.home.capsule;

import com.alsavia.rankplus.Model.SubjectsResponse;
import com.alsavia.rankplus.Model.SubjectsResult;

import java.util.List;

import app.api.ApiClient;
import app.api.ApiService;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the capsule subjects under one subject (0 for the top level) for Capsule and Capsule_2.
 */
public class CapsulePresenter {

    /**
     * Implemented by the screen that calls loadSubjects; it receives the list together with the
     * whole response.
     */
    public interface CapsuleView {
        void onSubjectsLoaded(List<SubjectsResult> subjectsResult, SubjectsResponse response);
        void onLoadFailed(String message);
    }

    /**
     * The arguments pass straight to getSubSubjects in the same order; nothing is returned, and
     * the result arrives later through view.
     */
    public void loadSubjects(CapsuleView view, int subject, int type, int cls, int instituteId) {
        ApiClient.getClient().create(ApiService.class)
                .getSubSubjects("YOUR_API_KEY", subject, type, cls, instituteId)
                .enqueue(new Callback<SubjectsResponse>() {
                    @Override
                    public void onResponse(Call<SubjectsResponse> call, Response<SubjectsResponse> response) {
                        SubjectsResponse body = response.body();
                        // A true status passes the list on, null included; anything else is a failure.
                        if (body != null && body.getStatus()) {
                            view.onSubjectsLoaded(body.getSubjectsResults(), body);
                        } else {
                            // Covers both a missing body, which Retrofit gives for a non-2xx HTTP
                            // status, and a false status, with one message.
                            view.onLoadFailed("Something wrong");
                        }
                    }

                    @Override
                    public void onFailure(Call<SubjectsResponse> call, Throwable t) {
                        // Network and conversion errors land here, with a message distinct from
                        // the status failure above.
                        view.onLoadFailed("Connection Fail");
                    }
                });
    }
}
