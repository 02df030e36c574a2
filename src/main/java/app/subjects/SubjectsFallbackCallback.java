/*
 * Forwards the outcome of a subjects request to a SubjectsApi listener, following the same rules
 * as SubjectsCallback. A body that is present with a true status goes to onSubjectsLoaded. A null
 * body, a false status or a failed call goes to onError with a single message.
 */
package app.subjects;

import com.alsavia.rankplus.Model.SubjectsResponse;

import retrofit2.Response;

public class SubjectsFallbackCallback implements retrofit2.Callback<SubjectsResponse> {
    public final SubjectsApi.SubjectsListener listener;

    public SubjectsFallbackCallback(SubjectsApi api, SubjectsApi.SubjectsListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(retrofit2.Call<SubjectsResponse> call, Response<SubjectsResponse> response) {
        SubjectsResponse resp = response.body();
        if (resp != null && resp.getStatus()) {
            listener.onSubjectsLoaded(resp.getSubjectsResults(), resp);
        } else {
            listener.onError("Something wrong");
        }
    }

    @Override
    public void onFailure(retrofit2.Call<SubjectsResponse> call, Throwable throwable) {
        listener.onError("Something wrong");
        throwable.getMessage();
    }
}
