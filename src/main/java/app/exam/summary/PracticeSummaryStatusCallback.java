/*
 * Maps a summary reply onto the PracticeSummaryView stored at construction. A body with a true
 * status feeds showSummary its parent-wise results, parent list, summary result and the body
 * itself. A null body, a false status or a failed call each give showError a fixed message with
 * shouldFinish true.
 */
package app.exam.summary;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.alsavia.rankplus.Model.PracticeSummeryResponse;

/**
 * Used by loadTodayExamSummary for both endpoints, so PSC and non-PSC responses are handled the
 * same way here.
 */
public class PracticeSummaryStatusCallback implements Callback<PracticeSummeryResponse> {
    public final PracticeSummaryLoader.PracticeSummaryView view;

    public PracticeSummaryStatusCallback(PracticeSummaryLoader loader, PracticeSummaryLoader.PracticeSummaryView view) {
        this.view = view;
    }

    @Override
    public void onResponse(Call<PracticeSummeryResponse> call, Response<PracticeSummeryResponse> response) {
        // Retrofit returns a null body for a non-2xx reply, so HTTP errors take the same route as
        // a false status.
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
