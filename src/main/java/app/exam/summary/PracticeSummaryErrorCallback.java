/*
 * Passes a summary response to the PracticeSummaryView given at construction. A non-null body with
 * a true status is split into its three parts for showSummary, and the body itself is passed as
 * well.
 */
package app.exam.summary;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.alsavia.rankplus.Model.PracticeSummeryResponse;

/**
 * Shared by loadPracticeExamSummary and loadExamSummary. A null body, a false status and a failure
 * are treated alike.
 */
public class PracticeSummaryErrorCallback implements Callback<PracticeSummeryResponse> {
    public final PracticeSummaryLoader.PracticeSummaryView view;

    public PracticeSummaryErrorCallback(PracticeSummaryLoader loader, PracticeSummaryLoader.PracticeSummaryView view) {
        this.view = view;
    }

    @Override
    public void onResponse(Call<PracticeSummeryResponse> call, Response<PracticeSummeryResponse> response) {
        // body() is null for a non-2xx HTTP reply, which therefore ends in showError rather than
        // an exception.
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
        // shouldFinish is true on every error path here.
        view.showError("Something wrong", true);
    }
}
