package app.exam.callback;

import android.os.SystemClock;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.exam.summary.QuestionHolder;

import com.alsavia.rankplus.Model.ResultData_Model;
import com.alsavia.rankplus.Model.TExamQuestResult;

import java.util.ArrayList;

/**
 * The questions of a past exam practised again (OldExam). Judges each choice against the question's
 * right option, records it in the matching result row (seeded by OldExam in question order) with
 * the seconds since the previous answer, and keeps the attended and correct counts.
 */
public class QuestionAdapter extends RecyclerView.Adapter<QuestionHolder> {
    public interface Listener {
        void updateAnsweredCount();
    }

    public ArrayList<TExamQuestResult> questionList;
    /** Null while every question is shown; else the questions still not answered. */
    public ArrayList<TExamQuestResult> filtered;
    /** When the current answer's clock started (elapsed realtime, ms); 0 starts it at the next row shown. */
    public long elapsedTime;
    public int userId;
    public ArrayList<ResultData_Model> resultList = new ArrayList<>();
    public int attendedCount, correctCount;
    public final Listener listener;

    public QuestionAdapter(ArrayList<TExamQuestResult> questionList, int userId, Listener listener) {
        this.questionList = questionList;
        this.userId = userId;
        this.listener = listener;
    }

    /** true shows every question, false only those not answered yet. */
    public void setFilter(boolean showAll) {
        filtered = showAll ? null : QuestionHolder.notAnswered(questionList, resultList);
        notifyDataSetChanged();
    }

    @Override
    public QuestionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new QuestionHolder(parent);
    }

    @Override
    public void onBindViewHolder(QuestionHolder holder, int position) {
        if (elapsedTime == 0L) elapsedTime = SystemClock.elapsedRealtime();
        TExamQuestResult question = (filtered != null ? filtered : questionList).get(position);
        int index = questionList.indexOf(question);
        holder.bind(index, question, resultList.get(index), option -> answer(index, option));
    }

    private void answer(int index, int option) {
        elapsedTime = QuestionHolder.record(resultList.get(index), questionList.get(index), option, elapsedTime);
        int[] counts = QuestionHolder.counts(resultList);
        attendedCount = counts[0];
        correctCount = counts[1];
        listener.updateAnsweredCount();
    }

    @Override
    public int getItemCount() {
        return (filtered != null ? filtered : questionList).size();
    }
}
