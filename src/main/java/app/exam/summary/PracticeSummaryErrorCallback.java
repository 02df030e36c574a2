package app.exam.summary;

import com.alsavia.rankplus.Model.PracticeSummeryResponse;

/**
 * Shared by loadSummaryCached and loadExamSummary. A null body, a false status and a failure are
 * treated alike.
 */
public class PracticeSummaryErrorCallback implements l.d_2<PracticeSummeryResponse> {
    public final PracticeSummaryLoader.PracticeSummaryView view;

    public PracticeSummaryErrorCallback(PracticeSummaryLoader loader, PracticeSummaryLoader.PracticeSummaryView view) {
        this.view = view;
    }

    @Override
    public void a(l.b_2<PracticeSummeryResponse> call, l.b0<PracticeSummeryResponse> response) {
        PracticeSummeryResponse body = response.b;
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
        // Whatever the Throwable, the view gets the fixed text and is asked to finish.
        t.getMessage();
        view.showError("Something wrong", true);
    }
}
