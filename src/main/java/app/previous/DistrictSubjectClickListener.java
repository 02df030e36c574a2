/*
 * Handles a tap on a district in the subject-wise flow: it stores the district id on the adapter
 * and opens Pq_Sub_5 with the district, year, exam and subject ids.
 */
package app.previous;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.alsavia.rankplus.Home.PreviousQuestions.Pq_Sub_5;
import com.alsavia.rankplus.Model.Pq_Districts_Result;

public class DistrictSubjectClickListener implements View.OnClickListener {
    public final DistrictSubjectAdapter adapter;
    public final Pq_Districts_Result district;

    public DistrictSubjectClickListener(DistrictSubjectAdapter adapter, Pq_Districts_Result district) {
        this.adapter = adapter;
        this.district = district;
    }

    @Override 
    public void onClick(View v) {
        adapter.selectedDistrictId = String.valueOf(district.getPqdist_id());
        Intent intent = new Intent(adapter.context, Pq_Sub_5.class);
        // The second put of "mode" below replaces this one, so Pq_Sub_5 receives mode 1.
        intent.putExtra("mode", 0);
        intent.putExtra("pqdist_id", adapter.selectedDistrictId);
        intent.putExtra("pqyear_id", adapter.year);
        intent.putExtra("pqexam_id", adapter.exam);
        intent.putExtra("sub_id", adapter.subject);
        intent.putExtra("mode", 1);
        // Logs all four ids at error level under the tag "TAG" before the screen starts.
        Log.e("TAG", "onClick: dist: " + adapter.selectedDistrictId + "  year: " + adapter.year + "   exam: " + adapter.exam + "   sub: " + adapter.subject);
        adapter.context.startActivity(intent);
    }
}
