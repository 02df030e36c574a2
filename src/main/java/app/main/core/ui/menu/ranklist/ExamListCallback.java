/*
 * Callback for the student's exam list. It hides the progress bar on any reply, then either hands
 * the results to the screen's adapter or leaves the screen. A null body is treated as a failed
 * call. A false status, a null list and an empty list all count as no exams.
 */
package app.main.core.ui.menu.ranklist;

import android.content.Intent;
import android.view.View;

import com.alsavia.rankplus.ConnectionFail;
import com.alsavia.rankplus.Home.SideMenu.RankList.ExamList;
import com.alsavia.rankplus.Model.ExamListResponse;
import com.alsavia.rankplus.PageNotFound;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fills ExamList with the student's exams; no exam opens PageNotFound, a failed request
 * ConnectionFail.
 */
public class ExamListCallback implements Callback<ExamListResponse> {
    public final ExamListPresenter presenter;
    public final ExamList examList;

    public ExamListCallback(ExamListPresenter presenter, ExamList examList) {
        this.presenter = presenter;
        this.examList = examList;
    }

    @Override
    public void onResponse(Call<ExamListResponse> call, Response<ExamListResponse> response) {
        ExamListResponse body = response.body();
        // The bar is hidden before branching, so it goes even when the screen is then finished.
        examList.progressBar.setVisibility(View.GONE);
        if (body == null) {
            onFailure(call, null);
        } else if (body.isStatus() && body.getExamListResults() != null && !body.getExamListResults().isEmpty()) {
            // The adapter's list reference is replaced rather than appended to, so a repeated
            // reply shows only the latest exams.
            examList.adapter.exams = body.getExamListResults();
            examList.adapter.notifyDataSetChanged();
        } else {
            examList.finish();
            examList.startActivity(new Intent(examList, PageNotFound.class));
        }
    }

    @Override
    public void onFailure(Call<ExamListResponse> call, Throwable t) {
        examList.finish();
        examList.startActivity(new Intent(examList, ConnectionFail.class));
    }
}
