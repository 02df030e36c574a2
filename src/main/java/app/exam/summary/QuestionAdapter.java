package app.exam.summary;

import android.os.SystemClock;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.rankplus.Model.PracticeResult;
import com.alsavia.rankplus.Model.ResultData_Model;

import java.util.ArrayList;

/**
 * The questions of a practice exam (Practice_2). Judges each choice against the question's right
 * option, records it in the matching result row (seeded by Practice_2 in question order) with the
 * seconds since the previous answer, and keeps the answered and correct counts.
 */
public class QuestionAdapter extends RecyclerView.Adapter<QuestionHolder> {
    public interface QuestionCallback {
        void updateCountText();
    }

    public ArrayList<PracticeResult> questionList;
    /** Null while every question is shown; else the questions still not answered. */
    public ArrayList<PracticeResult> filtered;
    /** When the current answer's clock started (elapsed realtime, ms); 0 starts it at the next row shown. */
    public long timeSpent;
    public int userId;
    /** The status written into each result row: 1, as for institute exams. */
    public int resultMode = 1;
    public ArrayList<ResultData_Model> resultDataList = new ArrayList<>();
    public int answeredCount, correctCount;
    public final QuestionCallback callback;

    public QuestionAdapter(ArrayList<PracticeResult> questionList, int userId, QuestionCallback callback,
                           boolean isPreliminary, boolean isLdc, String pscType) {
        this.questionList = questionList;
        this.userId = userId;
        this.callback = callback;
    }

    /** true shows every question, false only those not answered yet. */
    public void setFilter(boolean showAll) {
        filtered = showAll ? null : QuestionHolder.notAnswered(questionList, resultDataList);
        notifyDataSetChanged();
    }

    @Override
    public QuestionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new QuestionHolder(parent);
    }

    @Override
    public void onBindViewHolder(QuestionHolder holder, int position) {
        if (timeSpent == 0L) timeSpent = SystemClock.elapsedRealtime();
        PracticeResult question = (filtered != null ? filtered : questionList).get(position);
        int index = questionList.indexOf(question);
        holder.bind(index, question, resultDataList.get(index), option -> answer(index, option));
    }

    private void answer(int index, int option) {
        timeSpent = QuestionHolder.record(resultDataList.get(index), questionList.get(index), option, timeSpent);
        int[] counts = QuestionHolder.counts(resultDataList);
        answeredCount = counts[0];
        correctCount = counts[1];
        callback.updateCountText();
    }

    @Override
    public int getItemCount() {
        return (filtered != null ? filtered : questionList).size();
    }
}
