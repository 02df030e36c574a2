package app.shared.common.ui.physicalexam.scan;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.rankplus.Model.ResultData_Model;
import com.alsavia.rankplus.Model.TExamQuestResult;

import java.util.ArrayList;

import app.exam.summary.QuestionHolder;

/**
 * The questions of a paper exam, shown to be answered on the sheet (the options cannot be chosen
 * here), with one result row per question for the sheet's reading to fill.
 */
public class QuestionAdapter extends RecyclerView.Adapter<QuestionHolder> {
    public ArrayList<TExamQuestResult> questions;
    public ArrayList<ResultData_Model> resultList = new ArrayList<>();
    public final int userId;
    public final boolean isPsc;

    public QuestionAdapter(ArrayList<TExamQuestResult> questions, int userId, boolean isPsc) {
        this.questions = questions;
        this.userId = userId;
        this.isPsc = isPsc;
    }

    /** Shows the questions and seeds their result rows, not answered (status 7 for PSC, else 1). */
    public void setQuestions(ArrayList<TExamQuestResult> questions, int examId) {
        this.questions = questions;
        resultList.clear();
        for (TExamQuestResult q : questions) {
            resultList.add(new ResultData_Model(q.getQuestion_id(), q.getSub_id(), q.getTop_parent(), 0L,
                    ResultData_Model.NOT_ANSWERED, "null", null, isPsc ? 7 : 1, q.getQ_type(), userId, String.valueOf(examId)));
        }
        notifyDataSetChanged();
    }

    @Override
    public QuestionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        QuestionHolder holder = new QuestionHolder(parent);
        for (int i = 0; i < 4; i++) holder.optionButtons[i].setEnabled(false);
        return holder;
    }

    @Override
    public void onBindViewHolder(QuestionHolder holder, int position) {
        TExamQuestResult q = questions.get(position);
        holder.bind(position + 1, q.getQuestion(), new String[]{"A. " + q.getOption(1), "B. " + q.getOption(2),
                "C. " + q.getOption(3), "D. " + q.getOption(4)}, 0, option -> { });
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }
}
