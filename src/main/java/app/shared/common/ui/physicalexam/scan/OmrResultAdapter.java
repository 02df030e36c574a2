/*
 * Lists the questions read from a scanned answer sheet. getItemCount first rebuilds `shown`, the
 * list of question indexes that pass the current filter. Binding maps each position through
 * `shown` to a question index, then reads that question's marks string and answer status. Marks
 * and exam data are read at the same index, so both lists must be in question order.
 */
package app.shared.common.ui.physicalexam.scan;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.rankplus.Model.PhysicalOMRDataModel;
import com.alsavia.rankplus.Model.ResultData_Model;
import com.alsavia.rankplus.R;

import java.util.ArrayList;

/**
 * The questions as read from the answer sheet: the marks of each and whether it is right, wrong,
 * invalid (more than one mark) or skipped. Filter 1 (or 0) shows all, 2 the validly marked,
 * 3 the invalid, 4 the skipped.
 */
public class OmrResultAdapter extends RecyclerView.Adapter<OmrResultAdapter.ResultHolder> {
    public final Context context;
    public PhysicalOMRDataModel scanResult;
    /**
     * 0 or 1 shows every question, 2 those with one mark, 3 those with several, 4 those with none;
     * any value above 4 shows none.
     */
    public int filterType;
    /** The question indexes (0-based) the filter shows; worked out again at each count, as the page may set the fields itself. */
    private final ArrayList<Integer> shown = new ArrayList<>();

    public OmrResultAdapter(Context context, PhysicalOMRDataModel scanResult, int filterType) {
        this.context = context;
        this.scanResult = scanResult;
        this.filterType = filterType;
    }

    /**
     * Only stores the value and notifies; `shown` is rebuilt when the count is next asked for.
     */
    public void setFilter(int filterType) {
        this.filterType = filterType;
        notifyDataSetChanged();
    }

    private void filter() {
        shown.clear();
        // With no scan result there are no rows.
        if (scanResult == null) return;
        for (int i = 0; i < scanResult.getMarks().size(); i++) {
            // Marks are a comma-separated string: "" counts 0, "B" counts 1, "A,C" counts 2.
            int marks = scanResult.getMarks().get(i).isEmpty() ? 0 : scanResult.getMarks().get(i).split(",").length;
            if (filterType <= 1 || (filterType == 2 && marks == 1) || (filterType == 3 && marks > 1) || (filterType == 4 && marks == 0)) {
                shown.add(i);
            }
        }
    }

    public static class ResultHolder extends RecyclerView.ViewHolder {
        public final TextView number, marks, verdict;

        public ResultHolder(View view) {
            super(view);
            number = view.findViewById(R.id.questionNo);
            marks = view.findViewById(R.id.marks);
            verdict = view.findViewById(R.id.verdict);
        }
    }

    @Override
    public ResultHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ResultHolder(LayoutInflater.from(context).inflate(R.layout.omr_result_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ResultHolder holder, int position) {
        // Relies on `shown` having been built by getItemCount for this filter.
        int index = shown.get(position);
        String marks = scanResult.getMarks().get(index);
        int status = scanResult.getExamData().get(index).getAnsStatus();
        holder.number.setText(String.valueOf(index + 1));
        holder.marks.setText(marks.isEmpty() ? "-" : marks);
        // Any comma marks the question invalid, which matches the filter's count of more than one.
        boolean invalid = marks.contains(",");
        // Checks run in order: invalid, then skipped, then right or wrong. "A,B" is Invalid
        // whatever its status; "B" with status RIGHT is Right, and with any other status it is
        // Wrong.
        holder.verdict.setText(invalid ? "Invalid" : marks.isEmpty() ? "Skipped" : status == ResultData_Model.RIGHT ? "Right" : "Wrong");
        // Invalid and skipped questions are gray, right ones green and wrong ones red.
        holder.verdict.setTextColor(invalid || marks.isEmpty() ? Color.GRAY : status == ResultData_Model.RIGHT ? Color.rgb(28, 187, 97) : Color.rgb(251, 56, 52));
    }

    @Override
    public int getItemCount() {
        // The filter runs on every count call, so fields set directly on the adapter take effect
        // without calling setFilter.
        filter();
        return shown.size();
    }
}
