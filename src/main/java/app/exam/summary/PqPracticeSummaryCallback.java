/*
 * Relays the reply to the practice-question summary request that loadPqPracticeSummary enqueues to
 * the PracticeSummaryView it was built with. A non-null body whose status is true goes to
 * showSummary. A null body, a false status or a failed call each reach showError with the same
 * fixed text and shouldFinish set to true.
 */
package app.exam.summary;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.alsavia.rankplus.Model.PracticeSummeryResponse;

public class PqPracticeSummaryCallback implements Callback<PracticeSummeryResponse> {
    public final PracticeSummaryLoader.PracticeSummaryView view;

    public PqPracticeSummaryCallback(PracticeSummaryLoader loader, PracticeSummaryLoader.PracticeSummaryView view) {
        this.view = view;
    }

    @Override
    public void onResponse(Call<PracticeSummeryResponse> call, Response<PracticeSummeryResponse> response) {
        // Retrofit gives a null body for a non-2xx reply, so HTTP errors end on the error branch
        // instead of throwing.
        PracticeSummeryResponse body = response.body();
        if (body != null) {
            if (body.isStatus()) {
                view.showSummary(body.getPracticeResult_parentwises(), body.getPracticeSummeryParents(), body.getPracticeSummeryResult(), body);
            } else {
                view.showError("Something wrong", true);
            }
        } else {
            view.showError("Something wrong", true);
        }
    }

    @Override
    public void onFailure(Call<PracticeSummeryResponse> call, Throwable t) {
        view.showError("Something wrong", true);
    }
}
