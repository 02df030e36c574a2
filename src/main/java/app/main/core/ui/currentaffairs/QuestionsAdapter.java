/*
 * Binds current-affairs question rows. Each row shows the heading of its item, a 1-based number
 * with the question text, and the answer. The two lists run in parallel by index, and only
 * questions sets the row count.
 */
package app.main.core.ui.currentaffairs;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.rankplus.Model.Current_Afairs_Questions;
import com.alsavia.rankplus.R;

import java.util.ArrayList;

import app.util.AppUtils;

/**
 * Numbered question rows with their answers; headings.get(i) is the heading of the
 * current-affairs item that question i belongs to.
 */
public class QuestionsAdapter extends RecyclerView.Adapter<QuestionsAdapter.QuestionViewHolder> {
    public ArrayList<Current_Afairs_Questions> questions;
    /**
     * Must hold at least as many entries as questions; a shorter list makes onBindViewHolder throw
     * IndexOutOfBoundsException.
     */
    public ArrayList<String> headings;

    public QuestionsAdapter(ArrayList<Current_Afairs_Questions> questions, ArrayList<String> headings) {
        this.questions = questions;
        this.headings = headings;
    }

    @Override
    public QuestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new QuestionViewHolder(AppUtils.inflate(parent, R.layout.ca_question_item, parent, false));
    }

    @Override
    public void onBindViewHolder(QuestionViewHolder holder, int position) {
        // The heading repeats on every question of the same item; three questions from one item
        // show its heading three times.
        holder.heading.setText(headings.get(position));
        // position + 1 numbers rows from 1, so position 0 shows "1. " before its text.
        holder.question.setText((position + 1) + ". " + questions.get(position).getQuestion());
        holder.answer.setText(questions.get(position).getAnswer());
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    public static class QuestionViewHolder extends RecyclerView.ViewHolder {
        public TextView heading, question, answer;

        public QuestionViewHolder(View itemView) {
            super(itemView);
            heading = itemView.findViewById(R.id.heading);
            question = itemView.findViewById(R.id.question);
            answer = itemView.findViewById(R.id.answer);
        }
    }
}
