/*
 * Handles the answer to the all-Kerala exam list request for AllKeralaExamList. Any server
 * response hides the spinner. A body with a true status and at least one exam replaces the
 * adapter's list and redraws it. Anything else closes the screen and opens PageNotFound. A failed
 * call closes the screen and opens ConnectionFail.
 */
package app.main.core.ui.sidemenu.exams;

import android.content.Intent;
import android.view.View;

import com.alsavia.rankplus.ConnectionFail;
import com.alsavia.rankplus.Home.SideMenu.AllKeralaExam.AllKeralaExamList;
import com.alsavia.rankplus.Model.AllKeralaExamResponse;
import com.alsavia.rankplus.PageNotFound;

import app.main.core.ui.menu.ranklist.ExamListPresenter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fills AllKeralaExamList with today's all-Kerala exams and hides its spinner; no exam today opens
 * PageNotFound, a failed request ConnectionFail.
 */
public class ExamListCallback implements Callback<AllKeralaExamResponse> {
    public final ExamListPresenter presenter;
    public final AllKeralaExamList view;

    public ExamListCallback(ExamListPresenter presenter, AllKeralaExamList view) {
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public void onResponse(Call<AllKeralaExamResponse> call, Response<AllKeralaExamResponse> response) {
        // Hidden before the checks, so it goes away on both the success and the not-found path.
        view.mLoader.setVisibility(View.GONE);
        AllKeralaExamResponse body = response.body();
        if (body != null && body.isStatus() && body.getExams() != null && !body.getExams().isEmpty()) {
            // Replaces the list object instead of appending, so exams from any earlier response
            // are dropped.
            view.examAdapter.exams = body.getExams();
            view.examAdapter.notifyDataSetChanged();
        } else {
            // finish only marks the screen to close, so the startActivity that follows still runs
            // and opens the next screen.
            view.finish();
            view.startActivity(new Intent(view, PageNotFound.class));
        }
    }

    @Override
    public void onFailure(Call<AllKeralaExamResponse> call, Throwable t) {
        view.finish();
        view.startActivity(new Intent(view, ConnectionFail.class));
    }
}
