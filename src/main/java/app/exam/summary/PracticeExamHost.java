package app.exam.summary;

import com.alsavia.rankplus.Model.PracticeResult;

import java.util.List;

public class PracticeExamHost {
    /**
     * Receives the loaded questions. The callbacks cast its instances to Practice_2 before use.
     */
    public interface View {
        void showResults(List<PracticeResult> practiceResult, String examId, String examTitle);
    }
}
