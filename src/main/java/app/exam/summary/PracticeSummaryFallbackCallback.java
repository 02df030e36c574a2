/*
 * Receives the summary reply for loadSummary and forwards it to the PracticeSummaryView held in
 * view. Only a non-null body with a true status reaches showSummary. Otherwise showError gets a
 * fixed message with shouldFinish true, including when the call itself fails. Unlike the inline
 * handler in loadSummaryOrOffline, it ignores any offline status in the body.
 */
package app.exam.summary;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.alsavia.rankplus.Model.PracticeSummeryResponse;

public class PracticeSummaryFallbackCallback implements Callback<PracticeSummeryResponse> {
    public final PracticeSummaryLoader.PracticeSummaryView view;

    public PracticeSummaryFallbackCallback(PracticeSummaryLoader loader, PracticeSummaryLoader.PracticeSummaryView view) {
        this.view = view;
    }

    @Override
    public void onResponse(Call<PracticeSummeryResponse> call, Response<PracticeSummeryResponse> response) {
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
