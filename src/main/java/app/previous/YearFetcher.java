package app.previous;

import app.api.ApiClient;
import app.api.ApiService;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.alsavia.rankplus.Model.Pq_Year_Response;
import com.alsavia.rankplus.Model.Pq_Year_Result;

import java.util.List;

public class YearFetcher {

    /**
     * Loads the years of an exam, limited to one subject when subject is not null. A null body, a
     * false status and a failed call all report "Something wrong".
     */
    public void fetchYears(final YearCallback callback, String exam, String subject) {
        ApiClient.getRetrofit().create(ApiService.class)
                .getPqYears("YOUR_API_KEY", exam, subject)
                .enqueue(new Callback<Pq_Year_Response>() {
                    @Override
                    public void onResponse(Call<Pq_Year_Response> call, Response<Pq_Year_Response> response) {
                        Pq_Year_Response resp = response.body();
                        if (resp != null && resp.isStatus()) {
                            callback.onYearsLoaded(resp.getPq_year_results(), resp);
                        } else {
                            callback.onYearsError("Something wrong");
                        }
                    }

                    @Override
                    public void onFailure(Call<Pq_Year_Response> call, Throwable t) {
                        callback.onYearsError("Something wrong");
                    }
                });
    }

    /**
     * Receives the year list with the full response, or an error message.
     */
    public interface YearCallback {
        void onYearsLoaded(List<Pq_Year_Result> years, Pq_Year_Response response);
        void onYearsError(String message);
    }
}
