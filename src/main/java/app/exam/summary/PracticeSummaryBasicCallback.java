/*
 * Turns a summary response into a call on the PracticeSummaryView supplied at construction. When
 * the body is present and its status is true, showSummary gets the parent-wise results, the parent
 * list, the summary result and the full body. A missing body, a false status or a transport
 * failure each call showError with a fixed message and shouldFinish true.
 */
package app.exam.summary;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.alsavia.rankplus.Model.PracticeSummeryResponse;

public class PracticeSummaryBasicCallback implements Callback<PracticeSummeryResponse> {
    public final PracticeSummaryLoader.PracticeSummaryView view;

    public PracticeSummaryBasicCallback(PracticeSummaryLoader loader, PracticeSummaryLoader.PracticeSummaryView view) {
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
