/*
 * On click, looks up a stored attempt of this exam in the local database on a background thread.
 * If one exists, it is sent through the adapter's summary loader. On success the stored copy is
 * deleted and the host screen reloads its exam list. Errors are ignored and the stored copy is
 * kept.
 */
package app.exam2;

import android.os.AsyncTask;
import android.view.View;

import app.client.core.db.DatabaseProvider;
import app.client.core.db.ExamDao;
import app.exam.summary.PracticeSummaryLoader.PracticeSummaryView;

import com.alsavia.rankplus.Model.Exam;
import com.alsavia.rankplus.Model.PracticeResult_Parentwise;
import com.alsavia.rankplus.Model.PracticeSummeryResponse;
import com.alsavia.rankplus.Model.PracticeSummeryResult;
import com.alsavia.rankplus.Model.PracticeSummery_Parent;
import com.alsavia.rankplus.Model.TodayExamList;

import java.util.List;

public class PracticeSummaryClickListener implements View.OnClickListener {

    public final TodayExamAdapter adapter;
    public final TodayExamList exam;

    public PracticeSummaryClickListener(TodayExamAdapter adapter, TodayExamList exam) {
        this.adapter = adapter;
        this.exam = exam;
    }

    @Override
    public void onClick(View v) {
        // Runs off the main thread because the database lookup blocks.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                final ExamDao databaseRef = DatabaseProvider.getInstance(adapter.context).database.getExamDao();
                // The stored exam is keyed by the exam id as a string.
                final Exam summary = databaseRef.getExamById(String.valueOf(exam.getId()));

                // With no stored attempt the click does nothing.
                if (summary != null) {
                    adapter.summaryLoader.loadExamSummary(new PracticeSummaryView() {
                        @Override
                        public void showSummary(List<PracticeResult_Parentwise> practiceList, List<PracticeSummery_Parent> summaryParentList, PracticeSummeryResult practiceSummeryResult, PracticeSummeryResponse practiceSummeryResponseRef) {
                            // The stored attempt is removed (off the main thread) once the backend
                            // has accepted it.
                            AsyncTask.execute(() -> databaseRef.delete(summary));
                            // The adapter's host must be the today-exam activity for this cast.
                            com.alsavia.rankplus.Home.TodayExam.TodayExamList activity = (com.alsavia.rankplus.Home.TodayExam.TodayExamList) adapter.host;
                            // The progress bar stays visible until the list response handler hides
                            // it.
                            activity.progressBar.setVisibility(View.VISIBLE);
                            activity.refreshExams();
                        }

                        // Left empty: on error the stored attempt is not deleted, so a later click
                        // retries it.
                        @Override
                        public void showError(String error, boolean activityClose) {

                        }
                    }, summary);
                }
            }
        });
    }
}
