/*
 * Relays a subjects response to a SubjectsApi listener. A non-null body with a true status passes
 * its subjects list and the whole response to onSubjectsLoaded. Any other outcome calls onError.
 */
package app.subjects;

import com.alsavia.rankplus.Model.SubjectsResponse;

import retrofit2.Response;

public class SubjectsCallback implements retrofit2.Callback<SubjectsResponse> {
    public final SubjectsApi.SubjectsListener listener;

    /**
     * The api argument is not stored; only the listener is kept.
     */
    public SubjectsCallback(SubjectsApi api, SubjectsApi.SubjectsListener listener) {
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
