/*
 * Retrofit callback for a question-and-answer request that passes a successful result to the
 * screen or reports a fixed failure message. Success needs both a present body and a true status
 * flag. An HTTP error, a false status and a network failure all end in onLoadFailed("Something
 * wrong").
 */
package app.exam.qna;

import com.alsavia.rankplus.Home.QuestionAnswer.QuestionAnswer_4;
import com.alsavia.rankplus.Model.QnAResponse;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public class InstituteQnaCallback implements Callback<QnAResponse> {
    public final QnaContracts.QnaView view;

    public InstituteQnaCallback(QnaContracts owner, QnaContracts.QnaView view) {
        // The view must actually be a QuestionAnswer_4, since every outcome casts it to that type.
        this.view = view;
    }

    // Called with the server response
    @Override
    public void onResponse(Call<QnAResponse> call, Response<QnAResponse> response) {
        QnAResponse body = response.body();
        if (body != null && body.getStatus()) {
            ((QuestionAnswer_4) view).onQnALoaded(body.getQnAResults(), body);
        } else {
            ((QuestionAnswer_4) view).onLoadFailed("Something wrong");
        }
    }

    // Called when the request fails
    @Override
    public void onFailure(Call<QnAResponse> call, Throwable t) {
        ((QuestionAnswer_4) view).onLoadFailed("Something wrong");
    }
}
