package app.main.core.ui.menu.ranklist;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.rankplus.Home.SideMenu.RankList.RankList;
import com.alsavia.rankplus.Model.ExamListResult;

import java.util.ArrayList;

import app.exam.ExamListAdapter;

/**
 * The student's exams, in the coloured rows of Home's exam list; a row opens the exam's rank list
 * with the student's own rank on top.
 */
public class ExamAdapter extends ExamListAdapter {

    public ExamAdapter(ArrayList<ExamListResult> exams, Context context) {
        super(exams, context);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        int examId = exams.get(position).getId();
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, RankList.class);
            intent.putExtra("exam_id", examId);
            context.startActivity(intent);
        });
    }
}
