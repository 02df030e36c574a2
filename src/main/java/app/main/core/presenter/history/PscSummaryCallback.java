package app.main.core.presenter.history;

import com.alsavia.rankplus.Home.TodayExam.TodaysExam_History;

import app.exam2.ExamDialogContracts;

/** The stored result of a past PSC exam, handed over as a scheduled exam's is. */
public class PscSummaryCallback extends SummaryTestCallback {
    public PscSummaryCallback(ExamDialogContracts presenter, TodaysExam_History view) {
        super(presenter, view);
    }
}
