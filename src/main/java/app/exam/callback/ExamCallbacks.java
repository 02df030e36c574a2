package app.exam.callback;

import com.alsavia.rankplus.Model.TExamQuestResponse;
import com.alsavia.rankplus.Model.TExamQuestResult;

import java.util.List;

public class ExamCallbacks {

    /**
     * Receives the loaded questions. The exam callbacks cast anything implementing it to
     * OldExam.
     */
    public interface ExamView {
        void onQuestionsLoaded(List<TExamQuestResult> questionList, TExamQuestResponse response);
    }
}
