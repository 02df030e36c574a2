package app.exam2;

import android.view.View;
import android.widget.Toast;

/**
 * Used on rows that offer no exam. The toast uses the loader's context.
 */
public class NoExamClickListener implements View.OnClickListener {

    public final ExamListLoader loader;

    public NoExamClickListener(ExamListLoader loader) {
        this.loader =loader;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(loader.context, "No Exam at this time", Toast.LENGTH_SHORT).show();
    }
}
