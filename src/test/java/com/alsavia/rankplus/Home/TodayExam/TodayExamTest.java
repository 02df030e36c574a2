/*
 * Covers the daily exam flow against the backend. The list screen decides which exams can start
 * and launches the exam page, which loads, filters, times and submits answers, and the summary
 * shows the server's score. When the server is down, a submit is kept locally as an Exam and sent
 * later either by a scheduled job or by tapping the list row. The tests check that the stored copy
 * is gone once the result row exists. A past exam's history screen is also checked against its
 * stored numbers.
 */
package com.alsavia.rankplus.Home.TodayExam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.rankplus.ConnectionFail;
import com.alsavia.rankplus.JobScheduler.JobSchedulerService;
import com.alsavia.rankplus.Model.Exam;
import com.alsavia.rankplus.R;
import com.github.mikephil.charting.charts.PieChart;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;

import app.exam2.ExamSelectionDialog;

public class TodayExamTest extends ExamTestBase {

    /** Today's exam 3 opened as the list's start popup opens it, with its questions loaded. */
    private TodayExamPage openExam() {
        TodayExamPage page = open(TodayExamPage.class, examExtras(3));
        waitUntil(() -> page.progressBar.getVisibility() == View.GONE);
        return page;
    }

    /** Answers questions 1 and 2 right, 3 wrong, leaves 4 and 5, and submits with Done. */
    private static void answerAndSubmit(TodayExamPage page) {
        // Three answered and two left gives the (3/5) count and 2 correct, 1 wrong, 2 skipped on
        // the server.
        for (int i = 0; i < 3; i++) answer(page.recyclerView, i, page.adapter.questions.get(i).getRight_option(), i < 2);
        page.findViewById(R.id.done).performClick();
        confirm(DialogInterface.BUTTON_POSITIVE);
    }

    private List<JsonObject> results(String kind) {
        List<JsonObject> rows = backend.store.where("results", "kind", kind);
        // Only user 1's rows for exam 3 are kept, so other seeded results cannot satisfy the
        // checks.
        rows.removeIf(row -> row.get("user_id").getAsInt() != 1 || row.get("exam_id").getAsInt() != 3);
        return rows;
    }

    @Test
    public void anExamStartsOnlyInsideItsWindowThroughTheOnlineChoice() {
        TodayExamList list = open(TodayExamList.class, new Intent());
        RecyclerView rows = list.findViewById(R.id.examListRV);
        // Both rows must be loaded and labelled before clicking: row 0 is open now, row 1 not yet.
        waitUntil(() -> list.adapter.getItemCount() == 2 && "Start Exam".equals(text(row(rows, 0), R.id.statusText))
                && "Exam not started yet".equals(text(row(rows, 1), R.id.statusText)));
        assertEquals("Daily exam: Arithmetic", text(row(rows, 1), R.id.examName));

        row(rows, 1).findViewById(R.id.startButton).performClick();
        // A not-started exam only shows a toast, and no choice dialog appears.
        assertEquals("Please wait till the exam starts...", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        row(rows, 0).findViewById(R.id.startButton).performClick();
        Dialog choice = ShadowDialog.getLatestDialog();
        assertTrue(choice instanceof ExamSelectionDialog);
        // Choosing online shows the start popup, whose start button launches the exam page and
        // finishes the list.
        choice.findViewById(R.id.online).performClick();
        assertTrue(list.popupWindow.isShowing());
        list.popupWindow.getContentView().findViewById(R.id.popup_start).performClick();

        Intent exam = started(list, TodayExamPage.class);
        assertEquals(3, exam.getIntExtra("exam_id", 0));
        assertEquals(10, exam.getIntExtra("duration", 0));
        // The end time is passed on unchanged from the server's endtime field.
        assertEquals(backend.store.first("exams", "id", 3).get("endtime").getAsString(), exam.getStringExtra("end_time"));
        assertTrue(list.isFinishing());
    }

    @Test
    public void aListAnsweredWithAnErrorOpensConnectionFail() {
        // A 500 reply to the list request sends the user to ConnectionFail and closes the list.
        backend.failures.put("Exams/today_exam_list", 500);
        TodayExamList list = open(TodayExamList.class, new Intent());
        started(list, ConnectionFail.class);
        assertTrue(list.isFinishing());
    }

    @Test
    public void anOnlineExamIsJudgedSubmittedAndScoredByTheServer() {
        TodayExamPage page = openExam();
        assertEquals(5, page.adapter.getItemCount());
        answerAndSubmit(page);
        assertEquals("(3/5)", text(page.getWindow().getDecorView(), R.id.countTV));

        TodayExamSummary summary = follow(page, TodayExamSummary.class);
        waitUntil(() -> summary.progressBar.getVisibility() == View.GONE);
        assertEquals("1.75", text(summary.getWindow().getDecorView(), R.id.yourScore));
        assertEquals("Anu Joseph", text(summary.getWindow().getDecorView(), R.id.nameTV));
        assertEquals(View.VISIBLE, summary.findViewById(R.id.share).getVisibility());
        JsonObject result = results("daily").get(0);
        assertEquals(2, result.get("correct").getAsInt());
        assertEquals(1, result.get("wrong").getAsInt());
        assertEquals(2, result.get("skipped").getAsInt());
    }

    /** Picks an item of the filter's menu and lays the list out again; returns its first shown row. */
    private static int filter(TodayExamPage page, int item) {
        page.findViewById(R.id.filter).performClick();
        ((ListView) shadowOf((Application) context()).getLatestPopupWindow().getContentView()).performItemClick(null, item, item);
        // An exact 1080 by 800 measure and layout makes the layout manager place rows; without it
        // findFirstVisibleItemPosition has nothing to report.
        page.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        page.recyclerView.layout(0, 0, 1080, 800);
        return ((LinearLayoutManager) page.recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
    }

    @Test
    public void theFilterShowsTheUnansweredOrAllQuestionsFromTheTop() {
        TodayExamPage page = openExam();
        for (int i = 0; i < 3; i++) answer(page.recyclerView, i, page.adapter.questions.get(i).getRight_option(), true);
        // Bringing row 4 into view scrolls the list, as the next check confirms, so the filter's
        // return to position 0 shows a real jump back to the top.
        row(page.recyclerView, 4);
        assertTrue(((LinearLayoutManager) page.recyclerView.getLayoutManager()).findFirstVisibleItemPosition() > 0);
        assertEquals(0, filter(page, 0));
        assertEquals(5, page.adapter.getItemCount());
        row(page.recyclerView, 4);
        // Item 1 leaves the two unanswered questions, again shown from the top.
        assertEquals(0, filter(page, 1));
        assertEquals(2, page.adapter.getItemCount());
    }

    @Test
    public void theTimerCappedByTheExamsEndRunsOutAndSubmits() {
        // The exam's end is set five seconds ahead, so the end rather than the exam's duration
        // limits the timer.
        String endsSoon = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 5_000));
        TodayExamPage page = open(TodayExamPage.class, examExtras(3).putExtra("end_time", endsSoon));
        waitUntil(() -> page.progressBar.getVisibility() == View.GONE);
        answer(page.recyclerView, 0, page.adapter.questions.get(0).getRight_option(), true);
        Intent timer = shadowOf(page).getNextStartedService();
        // The timer service is asked to run for at most the 5000 ms left until the end.
        assertTrue(timer.getLongExtra("duration", 0) <= 5_000);
        // Robolectric only records started services, so the test creates and starts TimerService
        // itself with the recorded intent.
        Robolectric.buildService(TimerService.class, timer).create().startCommand(0, 1);
        // Advancing the main looper six seconds passes the five-second end, so the timeout fires
        // and the page submits on its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        assertEquals("Time Out...!", text(page.getWindow().getDecorView(), R.id.timerTopTV));
        Intent summary = started(page, TodayExamSummary.class);
        assertEquals(1, summary.getIntExtra("correct_ans", 0));
        assertTrue(summary.getIntExtra("seconds", 0) >= 3);
    }

    @Test
    public void anExamOutsideItsWindowIsRefusedByTheServer() {
        TodayExamPage page = open(TodayExamPage.class, examExtras(4));
        waitUntil(() -> page.progressBar.getVisibility() == View.GONE);
        // The server refuses exam 4, and the refusal is shown as a toast, while no questions load
        // and no service is started.
        assertEquals("This exam has not started yet", ShadowToast.getTextOfLatestToast());
        assertEquals(0, page.adapter.getItemCount());
        assertNull(shadowOf(page).getNextStartedService());
    }

    @Test
    public void aPastExamShowsItsStoredResultAndChart() {
        TodaysExam_History history = open(TodaysExam_History.class, new Intent().putExtra("exam_id", "1")
                .putExtra("psc_exam_id", 0).putExtra("isPsc", false));
        waitUntil(() -> history.progressBar.getVisibility() == View.GONE);
        View screen = history.getWindow().getDecorView();
        assertEquals("Good", text(screen, R.id.rank));
        assertEquals("5.5", text(screen, R.id.yourScore));
        assertEquals("67.5s", text(screen, R.id.averageTime));
        assertEquals("6", text(screen, R.id.correctAnswer));
        assertEquals("540s", text(screen, R.id.totalTime));
        float[] angles = ((PieChart) history.findViewById(R.id.piechart)).getDrawAngles();
        // 216 and 72 degrees are 0.6 and 0.2 of the full 360, for the first and third slices of
        // the chart.
        assertEquals(216f, angles[0], 0.01f);
        assertEquals(72f, angles[2], 0.01f);
    }

    @Test
    public void aSubmitWithTheServerDownIsStoredAndSentByTheJobOnceItIsUp() {
        TodayExamPage page = openExam();
        // Taking the server down after the questions have loaded makes only the submit fail.
        serverDown(true);
        answerAndSubmit(page);
        TodayExamSummary summary = follow(page, TodayExamSummary.class);
        waitUntil(() -> summary.isFinishing() && stored("3") != null);
        Exam stored = stored("3");
        assertEquals(2, stored.getCorrect_ans());
        assertEquals(596, stored.getInstituteId());
        JobScheduler scheduler = (JobScheduler) context().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // The pending job with id 1 is what later sends the stored attempt.
        assertNotNull(scheduler.getPendingJob(1));

        serverDown(false);
        JobSchedulerService job = Robolectric.setupService(JobSchedulerService.class);
        // onStartJob returns true because the upload goes on in the background, so the test waits
        // for both the result row and the removal of the local copy.
        assertTrue(job.onStartJob(null));
        waitUntil(() -> !results("daily").isEmpty() && stored("3") == null);
        assertEquals(2, results("daily").get(0).get("correct").getAsInt());
        assertTrue(shadowOf(job).getIsJobFinished());
        // Once the send succeeds, the job reports itself finished without asking to be
        // rescheduled.
        assertFalse(shadowOf(job).getIsRescheduleNeeded());
    }

    @Test
    public void aJobThatCannotReachTheServerKeepsTheAttemptAndAsksAgain() {
        store(new Exam(1, 300, 2, 3, 1, 1, "[]", 1, "3", "", "", 0, 596, false, ""));
        serverDown(true);
        JobSchedulerService job = Robolectric.setupService(JobSchedulerService.class);
        job.onStartJob(null);
        waitUntil(() -> shadowOf(job).getIsJobFinished());
        // With the server unreachable, the job finishes asking for a reschedule, and the attempt
        // stays stored for the next run.
        assertTrue(shadowOf(job).getIsRescheduleNeeded());
        assertNotNull(stored("3"));
    }

    @Test
    public void aStoredAttemptIsSentAgainFromItsRow() {
        store(new Exam(1, 300, 2, 3, 1, 1, "[]", 1, "3", "", "", 0, 596, false, ""));
        TodayExamList list = open(TodayExamList.class, new Intent());
        RecyclerView rows = list.findViewById(R.id.examListRV);
        // A stored attempt turns row 0's status to Send Result. Tapping it sends the attempt,
        // after which the row returns to Start Exam and the local copy is gone.
        waitUntil(() -> list.adapter.getItemCount() == 2 && "Send Result".equals(text(row(rows, 0), R.id.statusText)));
        row(rows, 0).findViewById(R.id.startButton).performClick();
        waitUntil(() -> !results("daily").isEmpty() && "Start Exam".equals(text(row(rows, 0), R.id.statusText)));
        assertNull(stored("3"));
    }
}
