/*
 * Retrofit callback that turns the server's reply into the list the subject-wise view shows,
 * passing null when there is no body, when the body's status is false, or when the request failed,
 * so the view handles every failed load as one case.
 */
package app.api.exam.summary;

import com.alsavia.rankplus.Model.PrSummerySubDetails_Response;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Hands an exam's subject-wise rows to the view; null when the load failed. */
public class ExamSubwiseCallback implements Callback<PrSummerySubDetails_Response> {
    public final SubwisePresenter.View view;

    public ExamSubwiseCallback(SubwisePresenter presenter, SubwisePresenter.View view) {
        this.view = view;
    }

    @Override
    public void onResponse(Call<PrSummerySubDetails_Response> call, Response<PrSummerySubDetails_Response> response) {
        PrSummerySubDetails_Response body = response.body();
        view.showSubwiseResults(body != null && body.isStatus() ? body.getSubwiseResults() : null);
    }

    @Override
    public void onFailure(Call<PrSummerySubDetails_Response> call, Throwable t) {
        view.showSubwiseResults(null);
    }
}
