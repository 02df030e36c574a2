package app.rank.core.ui.exam;

import com.alsavia.rankplus.Model.TExamQuestResponse;

import app.exam2.ExamQuestionsPresenter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands the questions of a scheduled exam to its screen: the list when the status is true, else
 * none (the screen shows the server's message); no answer at all closes the screen.
 */
public class QuestionsCallback implements Callback<TExamQuestResponse> {
    public final ExamQuestionsPresenter.QuestionsView view;

    public QuestionsCallback(ExamQuestionsPresenter presenter, ExamQuestionsPresenter.QuestionsView view) {
        this.view = view;
    }

    @Override
    public void onResponse(Call<TExamQuestResponse> call, Response<TExamQuestResponse> response) {
        TExamQuestResponse body = response.body();
        if (body == null) {
            view.onError(response.message());
        } else {
            view.showQuestions(body.isStatus() ? body.gettExamQuestResults() : null, body);
        }
    }

    @Override
    public void onFailure(Call<TExamQuestResponse> call, Throwable t) {
        view.onError(t.getMessage());
    }
}
