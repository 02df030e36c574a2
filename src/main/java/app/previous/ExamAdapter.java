/*
 * RecyclerView adapter that lists previous-question exams, each with its name and a Picasso-loaded
 * icon. The ExamClickListener on each row records the picked id in selectedExamId and forwards the
 * exam value held here to the next screen.
 */
package app.previous;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.rankplus.Model.Pq_Exam_Result;
import com.alsavia.rankplus.R;

import java.util.ArrayList;

import app.util.AppUtils;

public class ExamAdapter extends RecyclerView.Adapter {
    
    /**
     * Null until a row is clicked; then it holds that exam's id as a String.
     */
    public String selectedExamId;
    /**
     * Holds the value given to the constructor; ExamClickListener sends it on under the sub_id
     * key, not as an exam id.
     */
    public String exam;
    public ArrayList<Pq_Exam_Result> exams;
    public Context context;

    public ExamAdapter(ArrayList<Pq_Exam_Result> exams, Context context, String exam) {
        this.exams = exams;
        this.context = context;
        this.exam = exam;
    }

    @Override 
    public int getItemCount() {
        return exams.size();
    }

    @Override 
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ExamViewHolder examViewHolder = (ExamViewHolder) holder;
        Pq_Exam_Result exam = exams.get(position);

        examViewHolder.titleText.setText(exam.getPqexam());
        // The exam's icon name is appended to a fixed upload path, and Picasso loads it
        // asynchronously into the row without a callback.
        com.squareup.picasso.Picasso.get().load("https://media.example/my/uploads/pqexam/crop/" + exam.getIcon()).into(examViewHolder.iconView, null);
        examViewHolder.itemView.setOnClickListener(new ExamClickListener(this, exam));
    }

    @Override 
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same previous_questions_item layout as the other list adapters here.
        return new ExamViewHolder(AppUtils.inflate(parent, R.layout.previous_questions_item, parent, false));
    }

    public class ExamViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public ImageView iconView;

        public ExamViewHolder(View itemView) {
            super(itemView);
            this.titleText = itemView.findViewById(R.id.txtName);
            this.iconView = itemView.findViewById(R.id.icon);
        }
    }
}
