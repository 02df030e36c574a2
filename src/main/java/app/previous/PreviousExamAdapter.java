package app.previous;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.rankplus.Home.PreviousQuestions.PreviousQuestions_3;
import com.alsavia.rankplus.Model.Pq_Exam_Result;

import java.util.ArrayList;

/**
 * The exam list of the year path: rows as in ExamAdapter, but a tap opens the exam's years
 * (PreviousQuestions_3) and carries isPractice on.
 */
public class PreviousExamAdapter extends ExamAdapter {
    public boolean isPractice;

    /**
     * type is the kind of list its callers ask for (always 10, previous question papers); the rows
     * do not depend on it.
     */
    public PreviousExamAdapter(ArrayList<Pq_Exam_Result> exams, int type, Context context, boolean isPractice) {
        super(exams, context, null);
        this.isPractice = isPractice;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final Pq_Exam_Result exam = exams.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedExamId = String.valueOf(exam.getPqexam_id());
                context.startActivity(new Intent(context, PreviousQuestions_3.class)
                        .putExtra("pqexam_id", selectedExamId)
                        .putExtra("pqexam", exam.getPqexam())
                        .putExtra("isPractice", isPractice));
            }
        });
    }
}
