package app.exam.summary;

import com.alsavia.rankplus.Model.PracticeSummeryResponse;

/**
 * Used by loadSummaryFiltered for both endpoints, so PSC and non-PSC responses are handled the
 * same way here.
 */
public class PracticeSummaryStatusCallback implements l.d_2<PracticeSummeryResponse> {
    public final PracticeSummaryLoader.PracticeSummaryView view;

    public PracticeSummaryStatusCallback(PracticeSummaryLoader loader, PracticeSummaryLoader.PracticeSummaryView view) {
        this.view = view;
    }

    @Override
    public void a(l.b_2<PracticeSummeryResponse> call, l.b0<PracticeSummeryResponse> response) {
        PracticeSummeryResponse body = response.b;
        // A null body, a false status and a call failure all end with shouldFinish true.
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
    public void b(l.b_2<PracticeSummeryResponse> call, Throwable t) {
        t.getMessage();
        view.showError("Something wrong", true);
    }
}
