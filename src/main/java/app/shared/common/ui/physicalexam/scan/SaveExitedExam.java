package app.shared.common.ui.physicalexam.scan;

import android.content.Context;

import com.alsavia.rankplus.Model.Exam;

/** Stores the empty sheet of a paper exam quitted offline, for upload job 1, as a submitted one is. */
public class SaveExitedExam extends SaveSubmittedExam {
    public SaveExitedExam(Context context, Exam exam) {
        super(context, exam);
    }
}
