/*
 * Uploads exam attempts stored on the device and deletes each one the backend accepts. onStartJob
 * reads all rows on a background thread and posts them to the main thread. There, upload sends
 * each row through PracticeSummaryLoader with its own callback. A shared countdown and failure
 * flag let the last answer finish the job, asking for a reschedule if any row failed.
 */
package com.alsavia.rankplus.JobScheduler;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.alsavia.rankplus.Model.Exam;
import com.alsavia.rankplus.Model.PracticeResult_Parentwise;
import com.alsavia.rankplus.Model.PracticeSummeryResponse;
import com.alsavia.rankplus.Model.PracticeSummeryResult;
import com.alsavia.rankplus.Model.PracticeSummery_Parent;

import java.util.List;

import app.client.core.db.ExamDao;
import app.client.core.db.DatabaseProvider;
import app.exam.callback.ExamHistoryAdapter;
import app.exam.summary.PracticeSummaryLoader;

/**
 * Upload job 1, scheduled by every offline submit: sends each stored attempt to the summary
 * endpoint its type and flags choose (as the summary screens choose it) and removes the row once
 * the backend has accepted it. Rows that fail stay stored and the job asks to be run again.
 */
public class JobSchedulerService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        ExamDao dao = DatabaseProvider.getInstance(this).database.getExamDao();
        AsyncTask.execute(() -> {
            List<Exam> exams = dao.getAll();
            new Handler(Looper.getMainLooper()).post(() -> upload(params, dao, exams));
        });
        // Returning true keeps the job open after this method returns, until upload calls
        // jobFinished.
        return true;
    }

    private void upload(JobParameters params, ExamDao dao, List<Exam> exams) {
        // With no stored rows the job finishes at once and asks for no reschedule.
        if (exams.isEmpty()) {
            jobFinished(params, false);
            return;
        }
        // These are one-element arrays so the anonymous callbacks can update them; pending reaches
        // 0 only after each row has answered once.
        int[] pending = {exams.size()};
        boolean[] failed = {false};
        PracticeSummaryLoader loader = new PracticeSummaryLoader();
        for (Exam exam : exams) {
            PracticeSummaryLoader.PracticeSummaryView view = new PracticeSummaryLoader.PracticeSummaryView() {
                @Override
                public void showSummary(List<PracticeResult_Parentwise> parentList, List<PracticeSummery_Parent> courseList, PracticeSummeryResult summaryResult, PracticeSummeryResponse response) {
                    AsyncTask.execute(() -> dao.delete(exam));
                    done();
                }

                /** shouldFinish false: the backend answered with a message (e.g. a paper sheet it refuses), so the row is done with too. */
                @Override
                public void showError(String message, boolean shouldFinish) {
                    // shouldFinish true counts as a failed upload: the row stays stored and
                    // jobFinished will ask for a reschedule.
                    if (shouldFinish) failed[0] = true;
                    else AsyncTask.execute(() -> dao.delete(exam));
                    done();
                }

                private void done() {
                    // Example: with 3 rows and one failing, the count runs 2, 1, 0, and the third
                    // answer calls jobFinished(params, true).
                    if (--pending[0] == 0) jobFinished(params, failed[0]);
                }
            };
            send(loader, view, exam);
        }
    }

    private static void send(PracticeSummaryLoader loader, PracticeSummaryLoader.PracticeSummaryView view, Exam e) {
        // Only an all-digit id is parsed: "42" gives 42, while an empty or mixed id gives 0. Only
        // the physical and today-exam calls receive this number; the other calls pass the text.
        int examId = e.getExamId().matches("\\d+") ? Integer.parseInt(e.getExamId()) : 0;
        boolean isPsc = e.getDistrictId() != 0;
        // The tests run in order: the practice type first regardless of flags, then physical
        // non-PSC, then type 3, then PSC or type 1, and anything else goes to the practice-exam
        // call. Example: type 1, not physical, district 5 goes to loadTodayExamSummary with isPsc
        // true.
        if (e.getType() == ExamHistoryAdapter.PRACTICE_EXAM_TYPE)
            loader.loadSummary(view, e.getId(), e.getTime(), e.getAttend_qs(), e.getMiss_qs(), e.getCorrect_ans(), e.getWrong_ans(), e.getResult(), e.getType(), e.getExamNewId(), e.getExamId());
        else if (e.isPhysical() && !isPsc)
            loader.loadSummaryOrOffline(view, e.getId(), e.getTime(), e.getAttend_qs(), e.getMiss_qs(), e.getCorrect_ans(), e.getWrong_ans(), e.getResult(), e.getType(), examId,
                    false, 0, e.getInstituteId(), e.getStudentId());
        else if (e.getType() == 3)
            loader.loadPqPracticeSummary(view, e.getId(), e.getTime(), e.getAttend_qs(), e.getMiss_qs(), e.getCorrect_ans(), e.getWrong_ans(), e.getResult(), e.getType(), e.getExamId(), e.getExamName());
        else if (isPsc || e.getType() == 1)
            loader.loadTodayExamSummary(view, e.getId(), e.getTime(), e.getAttend_qs(), e.getMiss_qs(), e.getCorrect_ans(), e.getWrong_ans(), e.getResult(), e.getType(), examId,
                    isPsc, e.getDistrictId(), e.getInstituteId());
        else
            loader.loadPracticeExamSummary(view, e.getId(), e.getTime(), e.getAttend_qs(), e.getMiss_qs(), e.getCorrect_ans(), e.getWrong_ans(), e.getResult(), e.getType(), e.getExamId());
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning true asks for a reschedule when the system stops the job early; rows not yet
        // deleted are read and sent again on that run.
        return true;
    }
}
