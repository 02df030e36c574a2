package app.exam2;

import com.alsavia.rankplus.Home.TodayExam.PhysicalExam.PhysicalOMRPage;
import com.alsavia.rankplus.Home.TodayExam.TodayExamPage;
import com.alsavia.rankplus.Model.TExamQuestResponse;
import com.alsavia.rankplus.Model.TExamQuestResult;

import java.util.List;

import app.api.ApiClient;
import app.api.ApiService;
import app.rank.core.ui.exam.QuestionsCallback;

/**
 * Loads the questions of the live PSC exam (for the district chosen) for the online and the paper
 * exam screens.
 */
public class ExamQuestionsPresenter {

    public interface QuestionsView {
        /** questions is null when the server sent none; response then carries the reason. */
        void showQuestions(List<TExamQuestResult> questions, TExamQuestResponse response);

        void showError(String message, boolean allowRetry);

        void onError(String message);
    }

    public void loadQuestions(TodayExamPage view, int examId, int districtId, int userId, int instituteId) {
        ApiClient.getClient().create(ApiService.class)
                .getPscTodayExam("YOUR_API_KEY", examId, districtId, userId, instituteId)
                .enqueue(new QuestionsCallback(this, view));
    }

    public void loadPscQuestions(PhysicalOMRPage view, int examId, int districtId, int userId, int instituteId) {
        ApiClient.getClient().create(ApiService.class)
                .getPscTodayExam("YOUR_API_KEY", examId, districtId, userId, instituteId)
                .enqueue(new PaperExamQuestionsCallback(this, view));
    }
}
