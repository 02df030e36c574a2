/*
 * Fetches the district list for a previous-questions paper through Retrofit and reports the
 * outcome through DistrictCallback. The call is queued with enqueue, so the outcome arrives later
 * through the callback, not as a return value.
 */
package app.previous;

import app.api.ApiClient;
import app.api.ApiService;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import com.alsavia.rankplus.Model.Pq_Districts_Response;
import com.alsavia.rankplus.Model.Pq_Districts_Result;

import java.util.List;

public class DistrictFetcher {

    /**
     * Loads districts for exam, year and subject. A status-false body, a missing body and a thrown
     * failure all report "Something wrong".
     */
    public void fetchDistricts(final DistrictCallback callback, String exam, String year, String subject) {
        ApiClient.getRetrofit().create(ApiService.class)
                .getPqDistricts("YOUR_API_KEY", exam, year, subject)
                .enqueue(new Callback<Pq_Districts_Response>() {
                    @Override
                    public void onResponse(Call<Pq_Districts_Response> call, Response<Pq_Districts_Response> response) {
                        Pq_Districts_Response resp = response.body();
                        if (resp != null) {
                            if (resp.isStatus()) {
                                // Both the result list and the whole response are passed, so the
                                // caller can read other body fields; the list itself is not
                                // null-checked here.
                                callback.onDistrictsLoaded(resp.getPq_districts_results(), resp);
                            } else {
                                callback.onDistrictsError("Something wrong");
                            }
                        } else {
                            // An HTTP error status still arrives in onResponse, but with a null
                            // body, so it ends here rather than in onFailure.
                            callback.onDistrictsError("Something wrong");
                        }
                    }

                    @Override
                    public void onFailure(Call<Pq_Districts_Response> call, Throwable t) {
                        // The Throwable is dropped, so callers see only the generic message,
                        // whatever the cause.
                        callback.onDistrictsError("Something wrong");
                    }
                });
    }

    /**
     * Each fetch ends in exactly one of these two methods, since every branch above calls just one
     * of them.
     */
    public interface DistrictCallback {
        void onDistrictsLoaded(List<Pq_Districts_Result> districts, Pq_Districts_Response response);
        void onDistrictsError(String message);
    }
}
