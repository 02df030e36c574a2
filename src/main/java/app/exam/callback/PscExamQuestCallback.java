/*
 * Forwards a loaded exam question response to the exam screen. When the body is missing, its
 * status is false or the call fails, it finishes that screen and starts ConnectionFail in its
 * place.
 */
package app.exam.callback;

import android.content.Intent;

import com.alsavia.rankplus.ConnectionFail;
import com.alsavia.rankplus.Home.SideMenu.OldExamPractice.OldExam;
import com.alsavia.rankplus.Model.TExamQuestResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PscExamQuestCallback implements Callback<TExamQuestResponse> {
    public final ExamCallbacks.ExamView examView;

    public PscExamQuestCallback(ExamCallbacks callbacks, ExamCallbacks.ExamView examView) {
        this.examView = examView;
    }

    @Override
    public void onResponse(Call<TExamQuestResponse> call, Response<TExamQuestResponse> response) {
        TExamQuestResponse body = response.body();
        if (body != null && body.isStatus()) {
            ((OldExam) examView).onQuestionsLoaded(body.gettExamQuestResults(), body);
        } else {
            ((OldExam) examView).finish();
            ((OldExam) examView).startActivity(new Intent(((OldExam) examView), ConnectionFail.class));
        }
    }

    /**
     * Network errors and response conversion failures both land here. The view is cast to OldExam,
     * so any other ExamView implementation throws ClassCastException.
     */
    @Override
    public void onFailure(Call<TExamQuestResponse> call, Throwable t) {
        ((OldExam) examView).finish();
        ((OldExam) examView).startActivity(new Intent(((OldExam) examView), ConnectionFail.class));
    }
}
