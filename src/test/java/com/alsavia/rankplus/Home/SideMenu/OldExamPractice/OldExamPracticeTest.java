/*
 * Walks a past exam from the old-exam list into a fresh practice run and its summary, and checks
 * the list's paging and the practice timer. The list rows link to the exam's result history and to
 * a practice screen. Answers given there are tallied in the summary, and the submission is checked
 * as a single "practice" row in the results table. The paging test grows the student's results
 * past one page, and the timer test stretches the exam's duration.
 */
package com.alsavia.rankplus.Home.SideMenu.OldExamPractice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.rankplus.Home.Practice.PracticeSummary;
import com.alsavia.rankplus.Home.TodayExam.TimerService;
import com.alsavia.rankplus.Home.TodayExam.TodaysExam_History;
import com.alsavia.rankplus.R;
import com.alsavia.rankplus.Home.Practice.PracticeTestBase;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class OldExamPracticeTest extends PracticeTestBase {

    /**
     * Hands the base helper the tapped position, that question's right option and whether to
     * answer right, so a test can answer without knowing the option values.
     */
    private static void answer(OldExam exam, int position, boolean right) {
        answer(exam.practiceRecyclerView, position, exam.adapter.questionList.get(position).getRight_option(), right);
    }

    @Test
    public void aPastExamIsPractisedAgainAndSummedUp() {
        signIn(1, 596, "tok-1");
        OldExamList exams = open(OldExamList.class, new Intent());
        RecyclerView list = exams.findViewById(R.id.examHistoryRV);
        // isLoading is checked too, so the test only reads the row once no page request is still
        // running.
        waitUntil(() -> exams.historyAdapter.getItemCount() == 1 && !exams.isLoading);
        View past = row(list, 0);
        assertEquals("Weekly test 1", text(past, R.id.name));
        assertEquals("Score 5.5", text(past, R.id.score));

        past.findViewById(R.id.result).performClick();
        // The result button starts the history screen with the exam id as a string extra.
        assertEquals("1", started(exams, TodaysExam_History.class).getStringExtra("exam_id"));

        past.findViewById(R.id.practice).performClick();
        OldExam exam = follow(exams, OldExam.class);
        // The hidden progress bar marks the end of the question load, and only then are the ten
        // questions in the adapter.
        waitUntil(() -> exam.progressBar.getVisibility() == View.GONE);
        assertEquals(10, exam.adapter.getItemCount());
        assertEquals("10", text(exam.getWindow().getDecorView(), R.id.total_ques));
        answer(exam, 0, true);
        answer(exam, 1, true);
        // Three answers, two right and one wrong, make the counter read three of ten and leave
        // seven unanswered for the summary.
        answer(exam, 2, false);
        assertEquals("(3/10)", text(exam.getWindow().getDecorView(), R.id.countTV));
        exam.findViewById(R.id.done).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        PracticeSummary summary = follow(exam, PracticeSummary.class);
        waitUntil(() -> summary.progressBar.getVisibility() == View.GONE);
        View screen = summary.getWindow().getDecorView();
        assertEquals("2", text(screen, R.id.correctAnswer));
        assertEquals("1", text(screen, R.id.wrongAnswer));
        assertEquals("7", text(screen, R.id.unanswered));
        assertEquals("1.75", text(screen, R.id.yourScore));
        // Exactly one practice result for exam 1 should be stored, which proves the confirmed
        // submit reached the backend once.
        List<JsonObject> practised = backend.store.where("results", "kind", "practice");
        assertEquals(1, practised.size());
        assertEquals(1, practised.get(0).get("exam_id").getAsInt());
    }

    @Test
    public void theListLoadsItsNextPageAtTheEndAndStopsAfterTheLast() {
        // The student's one seeded result is copied 21 times under new exam ids, giving 22 rows.
        JsonObject taken = backend.store.first("results", "user_id", 1);
        for (int examId = 100; examId < 121; examId++) {
            JsonObject more = taken.deepCopy();
            more.addProperty("exam_id", examId);
            backend.store.add("results", more);
        }
        signIn(1, 596, "tok-1");
        OldExamList exams = open(OldExamList.class, new Intent());
        // The first page holds 20 of those rows.
        waitUntil(() -> exams.historyAdapter.getItemCount() == 20 && !exams.isLoading);
        // Binding row 19, the last of the first page, triggers the next load, which brings the
        // remaining 2 and marks the last page.
        row(exams.findViewById(R.id.examHistoryRV), 19);
        waitUntil(() -> exams.historyAdapter.getItemCount() == 22 && exams.isLastPage && !exams.isLoading);
    }

    @Test
    public void anExamOfMoreThanAnHourCountsDownFromItsWholeTime() {
        // A 75-minute duration checks that the timer text keeps the whole time in minutes instead
        // of rolling it into hours.
        backend.store.first("exams", "id", 1).addProperty("duration", 75);
        signIn(1, 596, "tok-1");
        OldExamList exams = open(OldExamList.class, new Intent());
        waitUntil(() -> exams.historyAdapter.getItemCount() == 1);
        row(exams.findViewById(R.id.examHistoryRV), 0).findViewById(R.id.practice).performClick();
        OldExam exam = follow(exams, OldExam.class);
        waitUntil(() -> exam.progressBar.getVisibility() == View.GONE);
        // The service OldExam started is built from its intent and started here, and the main
        // looper is idled so its first update reaches the timer view.
        Robolectric.buildService(TimerService.class, shadowOf(exam).getNextStartedService()).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("75 m: 0 s", text(exam.getWindow().getDecorView(), R.id.timerTopTV));
    }
}
