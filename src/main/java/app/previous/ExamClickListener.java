/*
 * Handles a tap on an exam row: it stores the exam id on the adapter and opens Pq_Sub_3 with that
 * id, the exam's name and the adapter's exam value.
 */
package app.previous;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.alsavia.rankplus.Home.PreviousQuestions.Pq_Sub_3;
import com.alsavia.rankplus.Model.Pq_Exam_Result;

public class ExamClickListener implements View.OnClickListener {
    public final ExamAdapter adapter;
    public final Pq_Exam_Result exam;

    public ExamClickListener(ExamAdapter adapter, Pq_Exam_Result exam) {
        this.adapter = adapter;
        this.exam = exam;
    }

    @Override 
    public void onClick(View v) {
        adapter.selectedExamId = String.valueOf(exam.getPqexam_id());
        Intent intent = new Intent(adapter.context, Pq_Sub_3.class);
        intent.putExtra("pqexam_id", adapter.selectedExamId);
        intent.putExtra("pqexam", exam.getPqexam());
        // The adapter's exam field goes under sub_id, while the chosen exam id goes under
        // pqexam_id.
        intent.putExtra("sub_id", adapter.exam);
        Log.e("TAG", "onClick: exam_id: " + adapter.selectedExamId);
        adapter.context.startActivity(intent);
    }
}
