package app.exam2;

import android.view.View;
import android.widget.Toast;

/**
 * Used on rows that offer no exam. The toast uses the adapter's context.
 */
public class NoExamClickListener implements View.OnClickListener {

    public final TodayExamAdapter adapter;

    public NoExamClickListener(TodayExamAdapter adapter) {
        this.adapter =adapter;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(adapter.context, "No Exam at this time", Toast.LENGTH_SHORT).show();
    }
}
