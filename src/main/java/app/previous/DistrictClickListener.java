/*
 * Handles a tap on a district row: it records the district id on the adapter, then starts either
 * the practice screen or the previous-questions list, passing the year, exam and district as
 * extras.
 */
package app.previous;

import android.content.Intent;
import android.view.View;

import com.alsavia.rankplus.Home.Practice.Practice_2;
import com.alsavia.rankplus.Home.PreviousQuestions.PreviousQuestions_5;
import com.alsavia.rankplus.Model.Pq_Districts_Result;

public class DistrictClickListener implements View.OnClickListener {
    public final DistrictAdapter adapter;
    public final Pq_Districts_Result district;

    public DistrictClickListener(DistrictAdapter adapter, Pq_Districts_Result district) {
        this.adapter = adapter;
        this.district = district;
    }

    @Override 
    public void onClick(View v) {
        // The int id is turned into a String, because both destinations receive the district as a
        // String extra.
        adapter.selectedDistrictId = String.valueOf(district.getPqdist_id());
        
        if (adapter.fromPractice) {
            // The practice path uses the short keys year, exam and district plus is_pq true, not
            // the pq*_id keys used in the else branch.
            adapter.context.startActivity(new Intent(adapter.context, Practice_2.class)
                    .putExtra("is_pq", true)
                    .putExtra("year", adapter.year)
                    .putExtra("exam", adapter.exam)
                    .putExtra("district", adapter.selectedDistrictId));
        } else {
            Intent intent = new Intent(adapter.context, PreviousQuestions_5.class);
            // putExtra with the same key replaces the earlier value, so the started activity
            // receives mode 1, which is set below.
            intent.putExtra("mode", 0);
            intent.putExtra("pqdist_id", adapter.selectedDistrictId);
            intent.putExtra("pqyear_id", adapter.year);
            intent.putExtra("pqexam_id", adapter.exam);
            intent.putExtra("mode", 1);
            adapter.context.startActivity(intent);
        }
    }
}
