/*
 * Handles a tap on a year row: it records the year id on the adapter and opens Pq_Sub_4 with the
 * year, exam and subject ids plus the year and exam names for display.
 */
package app.previous;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.alsavia.rankplus.Home.PreviousQuestions.Pq_Sub_4;
import com.alsavia.rankplus.Model.Pq_Year_Result;

public class YearClickListener implements View.OnClickListener {
    public final YearAdapter adapter;
    public final Pq_Year_Result year;

    public YearClickListener(YearAdapter adapter, Pq_Year_Result year) {
        this.adapter = adapter;
        this.year = year;
    }

    @Override 
    public void onClick(View v) {
        adapter.selectedYearId = String.valueOf(year.getPqyear_id());
        Intent intent = new Intent(adapter.context, Pq_Sub_4.class);
        intent.putExtra("pqyear_id", adapter.selectedYearId);
        intent.putExtra("pqexam_id", adapter.exam);
        intent.putExtra("sub_id", adapter.subject);
        // The year itself, not its id, is sent as a String so the next screen can show it.
        intent.putExtra("pqyear", String.valueOf(year.getPqyear()));
        intent.putExtra("pqexam", adapter.examName);
        // Logs only the subject id, at error level under the tag "TAG".
        Log.e("TAG", "onClick: sub_id: " + adapter.subject);
        adapter.context.startActivity(intent);
    }
}
