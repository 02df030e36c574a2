package app.main.core.presenter.history;

import android.content.Intent;

import com.alsavia.rankplus.ConnectionFail;
import com.alsavia.rankplus.Home.TodayExam.TodaysExam_History;
import com.alsavia.rankplus.Model.TExamHistory_Response;

import app.exam2.ExamDialogContracts;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands the stored result of a past exam to its screen; without a result the screen shows its
 * not-found page, without an answer it closes for ConnectionFail.
 */
public class SummaryTestCallback implements Callback<TExamHistory_Response> {
    public final TodaysExam_History view;

    public SummaryTestCallback(ExamDialogContracts presenter, TodaysExam_History view) {
        this.view = view;
    }

    @Override
    public void onResponse(Call<TExamHistory_Response> call, Response<TExamHistory_Response> response) {
        TExamHistory_Response body = response.body();
        if (body == null) {
            onFailure(call, new IllegalStateException(response.message()));
        } else {
            view.showResult(body.getParentwise(), body.isStatus() ? body.getResult() : null, body);
        }
    }

    @Override
    public void onFailure(Call<TExamHistory_Response> call, Throwable t) {
        view.finish();
        view.startActivity(new Intent(view, ConnectionFail.class));
    }
}
