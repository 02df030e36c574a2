package app.rank.core.ui.exam;

import android.os.SystemClock;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.rankplus.Model.ResultData_Model;
import com.alsavia.rankplus.Model.TExamQuestResult;

import java.util.ArrayList;

import app.exam.summary.QuestionHolder;

/**
 * The questions of a scheduled exam (TodayExamPage). Each choice is judged on the device against
 * the question's right option and recorded in the question's result row (seeded by the page in
 * question order) with the seconds since the previous answer; the answered and correct counts
 * follow.
 */
public class ExamQuestionAdapter extends RecyclerView.Adapter<QuestionHolder> {
    public interface Listener {
        void updateCountText();
    }

    public ArrayList<TExamQuestResult> questions;
    /** Null while every question is shown; else the questions still not answered. */
    public ArrayList<TExamQuestResult> filtered;
    /** When the current answer's clock started (elapsed realtime, ms); 0 starts it at the next row shown. */
    public long timeSpent;
    public boolean isPsc;
    public int userId;
    public ArrayList<ResultData_Model> resultItems = new ArrayList<>();
    public int attendedCount, correctCount;
    public final Listener listener;

    public ExamQuestionAdapter(ArrayList<TExamQuestResult> questions, int userId, Listener listener, boolean isPsc) {
        this.questions = questions;
        this.userId = userId;
        this.listener = listener;
        this.isPsc = isPsc;
    }

    /** true shows every question, false only those not answered yet. */
    public void setFilterToday(boolean showAll) {
        filtered = showAll ? null : QuestionHolder.notAnswered(questions, resultItems);
        notifyDataSetChanged();
    }

    @Override
    public QuestionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new QuestionHolder(parent);
    }

    @Override
    public void onBindViewHolder(QuestionHolder holder, int position) {
        if (timeSpent == 0L) timeSpent = SystemClock.elapsedRealtime();
        TExamQuestResult question = (filtered != null ? filtered : questions).get(position);
        int index = questions.indexOf(question);
        holder.bind(index, question, resultItems.get(index), option -> answer(index, option));
    }

    private void answer(int index, int option) {
        timeSpent = QuestionHolder.record(resultItems.get(index), questions.get(index), option, timeSpent);
        int[] counts = QuestionHolder.counts(resultItems);
        attendedCount = counts[0];
        correctCount = counts[1];
        listener.updateCountText();
    }

    @Override
    public int getItemCount() {
        return (filtered != null ? filtered : questions).size();
    }
}
