/*
 * Sends a like toggle for one troll and user through the API, and turns the answer into a single
 * callback call. A body with a true status goes to onLikeSuccess; anything else becomes
 * onLikeFailure with a message. The request is queued, and likeTroll returns before any callback
 * runs.
 */
package app.main.core.ui.trolls;

import com.alsavia.rankplus.Model.TrollsLikeResponse;

import app.api.ApiClient;
import app.api.ApiService;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Likes and unlikes trolls for the trolls feed and reports the outcome to TrollsCallback.
 */
public class TrollsPresenter {

    /**
     * Exactly one of these methods is called for each likeTroll call.
     */
    public interface TrollsCallback {
        void onLikeSuccess(TrollsLikeResponse response);

        void onLikeFailure(String error);
    }

    public interface View {
    }

    /**
     * The response carries the like status and like count that TrollsFeedAdapter stores in the
     * troll.
     */
    public void likeTroll(TrollsCallback callback, int userId, int trollId) {
        ApiClient.getClient().create(ApiService.class).getTrollStatus("API_KEY_PLACEHOLDER", userId, trollId)
                .enqueue(new Callback<TrollsLikeResponse>() {
                    @Override
                    public void onResponse(Call<TrollsLikeResponse> call, Response<TrollsLikeResponse> response) {
                        // A missing body, such as when the server answers with an error HTTP
                        // status, falls into the failure branch.
                        if (response.body() != null && response.body().isStatus()) {
                            callback.onLikeSuccess(response.body());
                        } else {
                            callback.onLikeFailure("Something went wrong");
                        }
                    }

                    @Override
                    public void onFailure(Call<TrollsLikeResponse> call, Throwable t) {
                        // Reached when the call itself fails, for example with no connection,
                        // rather than for a server answer.
                        callback.onLikeFailure("Connection Fail");
                    }
                });
    }
}
