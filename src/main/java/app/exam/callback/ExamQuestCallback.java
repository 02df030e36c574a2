/*
 * Handles the result of a Retrofit request for exam questions. A non-null body whose status flag
 * is set goes to the exam screen's onQuestionsLoaded. A missing body, a false status or a
 * transport failure instead closes that screen and opens ConnectionFail.
 */
package app.exam.callback;

import android.content.Intent;

import com.alsavia.rankplus.ConnectionFail;
import com.alsavia.rankplus.Home.SideMenu.OldExamPractice.OldExam;
import com.alsavia.rankplus.Model.TExamQuestResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExamQuestCallback implements Callback<TExamQuestResponse> {
    public final ExamCallbacks.ExamView examView;

    public ExamQuestCallback(ExamCallbacks callbacks, ExamCallbacks.ExamView examView) {
        this.examView = examView;
    }

    @Override
    public void onResponse(Call<TExamQuestResponse> call, Response<TExamQuestResponse> response) {
        TExamQuestResponse questResponse = response.body();
        // Under Retrofit a non-2xx response has a null body, so it takes the ConnectionFail branch
        // as well.
        if (questResponse != null && questResponse.isStatus()) {
            ((OldExam) examView).onQuestionsLoaded(questResponse.gettExamQuestResults(), questResponse);
        } else {
            ((OldExam) examView).finish();
            ((OldExam) examView).startActivity(new Intent(((OldExam) examView), ConnectionFail.class));
        }
    }

    @Override
    public void onFailure(Call<TExamQuestResponse> call, Throwable t) {
        ((OldExam) examView).finish();
        ((OldExam) examView).startActivity(new Intent(((OldExam) examView), ConnectionFail.class));
    }
}
