package app.previous;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.rankplus.Home.PreviousQuestions.Pq_Sub_2;
import com.alsavia.rankplus.Model.SubjectsResult;

import java.util.ArrayList;

/**
 * Subjects of the previous question papers: rows as in the SCERT subject list, but a tap opens the
 * subject's exams (Pq_Sub_2) with sub_id as text and the level. The student (userId) plays no part in
 * the rows.
 */
public class SubjectAdapter extends app.exam.scert.SubjectAdapter {
    public int level;

    public SubjectAdapter(ArrayList<SubjectsResult> subjects, Context context, int userId, int level) {
        super(subjects, context, 0, 0);
        this.level = level;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final SubjectsResult subject = subjects.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, Pq_Sub_2.class)
                        .putExtra("sub_id", String.valueOf(subject.getSub_id()))
                        .putExtra("level", level));
            }
        });
    }
}
