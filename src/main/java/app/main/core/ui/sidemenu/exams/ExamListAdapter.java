/*
 * Reuses the base exam list's row drawing and adds a tap that opens the rank list for that exam,
 * flagged as PSC.
 */
package app.main.core.ui.sidemenu.exams;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.rankplus.Home.SideMenu.RankList.RankList;
import com.alsavia.rankplus.Model.ExamListResult;

import java.util.ArrayList;

/**
 * Today's all-Kerala exams, in the coloured rows of Home's exam list; a row opens the exam's
 * all-Kerala (PSC) rank list.
 */
public class ExamListAdapter extends app.exam.ExamListAdapter {

    public ExamListAdapter(ArrayList<ExamListResult> exams, Context context) {
        super(exams, context);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The base binding runs first, so the click listener set below replaces any the base set
        // on itemView.
        super.onBindViewHolder(holder, position);
        // The id is read at bind time, so a tap uses the exam that was bound to this row, even if
        // exams changes before the next bind.
        int examId = exams.get(position).getId();
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, RankList.class);
            intent.putExtra("exam_id", examId);
            intent.putExtra("isPsc", true);
            context.startActivity(intent);
        });
    }
}
