/*
 * Binds each past exam's name, date, score and answer counts into a row, and sets two click
 * handlers that start activities with that exam's id. The exams list is read by index on every
 * bind, so whoever adds to it must notify the adapter afterwards.
 */
package app.exam.callback;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.rankplus.Home.SideMenu.OldExamPractice.OldExam;
import com.alsavia.rankplus.Home.TodayExam.TodaysExam_History;
import com.alsavia.rankplus.Model.ExamHistoryDetails_Model;
import com.alsavia.rankplus.R;

import java.util.ArrayList;

/**
 * The student's past exams, each with its score and counts. "Practice" takes the exam again, timed
 * (OldExam); "Result" shows the result the student got (TodaysExam_History).
 */
public class ExamHistoryAdapter extends RecyclerView.Adapter<ExamHistoryAdapter.Holder> {
    /**
     * The exam type a practised past exam is summed up under: its practice copy has a new id, and
     * type 10 sends the new id together with the original one.
     */
    public static final int PRACTICE_EXAM_TYPE = 10;

    public final ArrayList<ExamHistoryDetails_Model> exams;
    public final Context context;

    public ExamHistoryAdapter(ArrayList<ExamHistoryDetails_Model> exams, Context context, int type) {
        this.exams = exams;
        this.context = context;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final TextView name, date, score, counts;
        final View practice, result;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            date = view.findViewById(R.id.date);
            score = view.findViewById(R.id.score);
            counts = view.findViewById(R.id.counts);
            practice = view.findViewById(R.id.practice);
            result = view.findViewById(R.id.result);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated with the adapter's stored context rather than the parent's.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.exam_history_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ExamHistoryDetails_Model exam = exams.get(position);
        holder.name.setText(exam.getExam_name());
        holder.date.setText(exam.getDate());
        holder.score.setText("Score " + exam.getScore());
        // Skipped questions are shown as Not answered, and the total question count follows after
        // "of".
        holder.counts.setText("Correct " + exam.getCorrect() + "   Wrong " + exam.getWrong()
                + "   Not answered " + exam.getSkipped() + "   of " + exam.getTotalQuest());
        // Listeners are replaced on every bind, so a recycled row always opens the exam it now
        // shows.
        holder.practice.setOnClickListener(v -> {
            Intent intent = new Intent(context, OldExam.class);
            intent.putExtra("exam_id", exam.getExamId());
            // The exam's totals arrive as text and are sent as ints through number, so text that
            // cannot be read is sent as 0.
            intent.putExtra("total_ques", number(exam.getTotalQuest()));
            intent.putExtra("total_mark", number(exam.getTotalMark()));
            intent.putExtra("duration", number(exam.getTotalTime()));
            intent.putExtra("exam_type", PRACTICE_EXAM_TYPE);
            intent.putExtra("isPsc", false);
            context.startActivity(intent);
        });
        // Unlike Practice, Result sends only the exam id and isPsc false.
        holder.result.setOnClickListener(v -> {
            Intent intent = new Intent(context, TodaysExam_History.class);
            intent.putExtra("exam_id", exam.getExamId());
            intent.putExtra("isPsc", false);
            context.startActivity(intent);
        });
    }

    /**
     * Parses the trimmed text as an int and falls back to 0 for anything it cannot read: " 25 "
     * gives 25, while "25.5" and "" give 0. Null also gives 0, because the NullPointerException
     * from trim is a RuntimeException too.
     */
    private static int number(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    @Override
    public int getItemCount() {
        return exams.size();
    }
}
