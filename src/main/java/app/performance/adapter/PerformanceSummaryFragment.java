/*
 * Shows an overall performance summary above a per-parent breakdown list. onCreate unpacks the
 * list and the result from the arguments PerformanceLoader sets. onCreateView fills the summary
 * text fields, two progress bars and the min, max and average time labels, then attaches a
 * PerformanceAdapter over the list. Numeric values arrive as strings and go through
 * parseFloatOrZero, so unparsable values count as 0.
 */
package app.performance.adapter;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.alsavia.rankplus.Model.Performance_ParentWise;
import com.alsavia.rankplus.Model.Performance_Result;
import com.alsavia.rankplus.R;

import java.util.ArrayList;
import java.util.Locale;

public class PerformanceSummaryFragment extends Fragment {
    /**
     * Starts empty, so the adapter still gets a list when no arguments were given; the
     * "performance" entry replaces it.
     */
    public ArrayList<Performance_ParentWise> parentWises = new ArrayList<>();
    public Performance_Result performanceResult;
    public PerformanceAdapter adapter;
    public View rootView;

    public RoundCornerProgressBar markProgressBar;
    public RoundCornerProgressBar timeProgressBar;

    /**
     * Float.valueOf throws NullPointerException on null and NumberFormatException on bad text, and
     * catching Exception maps both to 0. So "12.5" gives 12.5, while "" or null gives 0.
     */
    public final float parseFloatOrZero(String value) {
        try {
            return Float.valueOf(value);
        } catch (Exception e) {
           return 0;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Arguments are read in onCreate, which runs before onCreateView, so these fields are set
        // by the time the views are filled.
        if (getArguments() != null) {
            if (getArguments().containsKey("performance")) {
                parentWises = getArguments().getParcelableArrayList("performance");
            } else parentWises = new ArrayList<>();

            if (getArguments().containsKey("result")) {
                performanceResult = (Performance_Result) getArguments().getSerializable("result");
            }
        }
    }

    public TextView totalQuestionsView;
    public TextView repeatedQuestionsView;
    public TextView skippedQuestionsView;
    public TextView maxTimeView;
    public TextView wrongAnswersView;
    public TextView markTextView;
    public TextView timeTextView;
    public RecyclerView parentWiseList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        rootView = inflater.inflate(R.layout.daily_fragment, container, false);
        totalQuestionsView = rootView.findViewById(R.id.totalQuest);
        repeatedQuestionsView = rootView.findViewById(R.id.repeatedQuest);
        skippedQuestionsView = rootView.findViewById(R.id.skippedQuest);
        maxTimeView = rootView.findViewById(R.id.maxTimeforEach);
        wrongAnswersView = rootView.findViewById(R.id.wrongAnswer);
        markTextView = rootView.findViewById(R.id.mark);
        timeTextView = rootView.findViewById(R.id.time_mark);
        timeProgressBar = rootView.findViewById(R.id.time_progress);
        markProgressBar = rootView.findViewById(R.id.mark_progress);
        parentWiseList = rootView.findViewById(R.id.parentWise);

        TextView attendedExamView = rootView.findViewById(R.id.attendedExam);
        TextView avgMarkView = rootView.findViewById(R.id.avgMark);
        TextView lowMarkView = rootView.findViewById(R.id.lowMark);
        TextView highMarkView = rootView.findViewById(R.id.highMark);
        TextView ntv2View = rootView.findViewById(R.id.ntv2);
        TextView ntv5View = rootView.findViewById(R.id.ntv5);
        TextView ntv8View = rootView.findViewById(R.id.ntv8);


        // Without a result only the list is filled, and the summary views keep their layout
        // defaults.
        if (performanceResult != null) {
            totalQuestionsView.setText(String.valueOf(performanceResult.getQuestion_count()));
            repeatedQuestionsView.setText(String.valueOf(performanceResult.getCorrect_count()));
            skippedQuestionsView.setText(String.valueOf(performanceResult.getSkipped_count()));
            // The float is appended as text, so "30" shows as "30.0 s".
            maxTimeView.setText(parseFloatOrZero(performanceResult.getMax_time()) + " s");
            // A null mark or time prints as 0 rather than "null".
            markTextView.setText(String.valueOf(performanceResult.getTotal_mark() == null ? 0 : performanceResult.getTotal_mark()));
            timeTextView.setText(String.valueOf(performanceResult.getTotal_time() == null ? 0 : performanceResult.getTotal_time()));
            wrongAnswersView.setText(String.valueOf(performanceResult.getWrong_count()));

            float totalTime = parseFloatOrZero(performanceResult.getTotal_time());
            float allocatedTime = parseFloatOrZero(performanceResult.getTotal_allocated_time());

            // Fall back to 1 so the progress never divides by zero
            if (!(allocatedTime > 0)) allocatedTime = 1;

            // With a total time of 90 and an allocated time of 120 the bar gets 90 * 100 / 120 =
            // 75. The guard above is written as !(x > 0), so it also replaces negative and NaN
            // allocations with 1.
            timeProgressBar.setProgress(totalTime * 100 / allocatedTime);

            float totalMark = parseFloatOrZero(performanceResult.getTotal_mark());
            float questionCount = parseFloatOrZero(performanceResult.getQuestion_count());
            // Marks are scaled against the question count, so 18 marks over 20 questions gives 90.
            // A count of 0 or one that cannot be parsed is treated as 1.
            if (!(questionCount > 0)) questionCount = 1;
            markProgressBar.setProgress(totalMark * 100 / questionCount);

            // Each time is divided by 60, so an average of 90 becomes 1.50 in its label below.
            float avg = parseFloatOrZero(performanceResult.getAvg_time()) / 60f;
            float max = parseFloatOrZero(performanceResult.getMax_time()) / 60f;
            float min = parseFloatOrZero(performanceResult.getMin_time()) / 60f;


            attendedExamView.setText(performanceResult.getTotal_exam());
            avgMarkView.setText(performanceResult.getAvg_mark());
            lowMarkView.setText(performanceResult.getMin_mark());
            highMarkView.setText(performanceResult.getMax_mark());
            // Formatting uses the default locale, so 1.5 may show as 1,50 where a comma is the
            // decimal separator.
            ntv2View.setText(String.format(Locale.getDefault(), "%.2f", avg));
            ntv5View.setText(String.format(Locale.getDefault(), "%.2f", max));
            ntv8View.setText(String.format(Locale.getDefault(), "%.2f", min));

        }

        // The adapter is built even when no result arrived, over the parsed list or the empty
        // default.
        adapter = new PerformanceAdapter(parentWises, getActivity());
        parentWiseList.setLayoutManager(new LinearLayoutManager(getActivity()));
        parentWiseList.setAdapter(adapter);
        return rootView;
    }
}
