/*
 * Checks the performance screens' totals against results added straight to the backend's results
 * table. Each result is dated a number of days back, so choosing a period tab picks which rows
 * count. One test holds the backend while the screen is stopped to check that a late answer still
 * shows on return. Another checks that a period with no results of the chosen kind finishes into
 * PageNotFound.
 */
package com.alsavia.rankplus.Home.SideMenu.Performance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alsavia.rankplus.Home.StudyTestBase;
import com.alsavia.rankplus.PageNotFound;
import com.alsavia.rankplus.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;

public class PerformanceTest extends StudyTestBase {

    /** A result as the exams and practice screens submit it. */
    private void result(String kind, int correct, int wrong, int skipped, double score, int time, int daysAgo) {
        // Every row is filed for student 1 and exam 9; only kind, counts, score, time and age vary
        // between calls.
        JsonObject row = new JsonObject();
        row.addProperty("user_id", 1);
        row.addProperty("exam_id", 9);
        row.addProperty("kind", kind);
        // Attended is derived as right plus wrong, so skipped questions never count as attended.
        row.addProperty("attended", correct + wrong);
        row.addProperty("correct", correct);
        row.addProperty("wrong", wrong);
        row.addProperty("skipped", skipped);
        row.addProperty("score", score);
        row.addProperty("time", time);
        // The date is an ISO string relative to today, so a period tab's range decides whether the
        // row counts.
        row.addProperty("date", LocalDate.now().minusDays(daysAgo).toString());
        backend.store.add("results", row);
    }

    @Test
    public void theFiguresOfEachPeriodAddUpTheResultsSubmitted() {
        signIn(1, 596, "tok-1");
        result("daily", 7, 3, 0, 6.25, 300, 0);
        result("scert", 4, 1, 5, 4, 120, 0);
        // This third result is three days old, so the first period shows only the two from today.
        result("daily", 2, 8, 0, 0, 600, 3);
        PerformanceFirst first = open(PerformanceFirst.class, new Intent());
        first.findViewById(R.id.all).performClick();
        Performance_2 screen = follow(first, Performance_2.class);
        waitUntil(() -> screen.getFragmentManager().findFragmentById(R.id.frameLayout) != null);
        // The two results of today give 10 plus 10 questions, 7 plus 4 right, 3 plus 1 wrong, 5
        // skipped and marks of 6.25 plus 4, which is 10.25 with a high of 6.25 and a low of 4.
        assertEquals("2", text(screen, R.id.attendedExam));
        assertEquals("20", text(screen, R.id.totalQuest));
        assertEquals("11", text(screen, R.id.repeatedQuest));
        assertEquals("4", text(screen, R.id.wrongAnswer));
        assertEquals("5", text(screen, R.id.skippedQuest));
        assertEquals("10.25", text(screen, R.id.mark));
        assertEquals("6.25", text(screen, R.id.highMark));
        assertEquals("4", text(screen, R.id.lowMark));
        // One entry per kind is listed, here daily and scert.
        assertEquals(2, screen.parentWiseList.size());
        assertEquals("Daily exam", screen.parentWiseList.get(0).getParent_name());
        // 7 of 10 right: "Very Good".
        assertEquals("5", screen.parentWiseList.get(0).getP_status());

        screen.findViewById(R.id.weekly).performClick();
        // The weekly range also takes the three-day-old result, giving 3 exams and 30 questions,
        // and its score of 0 becomes the low mark.
        waitUntil(() -> text(screen, R.id.attendedExam).equals("3"));
        assertEquals("30", text(screen, R.id.totalQuest));
        assertEquals("0", text(screen, R.id.lowMark));
    }

    @Test
    public void figuresThatComeWhileTheScreenIsStoppedShowWhenItReturns() {
        signIn(1, 596, "tok-1");
        result("daily", 7, 3, 0, 6.25, 300, 0);
        result("daily", 2, 8, 0, 0, 600, 3);
        PerformanceFirst first = open(PerformanceFirst.class, new Intent());
        first.findViewById(R.id.all).performClick();
        ActivityController<Performance_2> controller = Robolectric.buildActivity(Performance_2.class, started(first, Performance_2.class)).setup();
        Performance_2 screen = controller.get();
        waitUntil(() -> screen.getFragmentManager().findFragmentById(R.id.frameLayout) != null);
        // At first only today's daily result counts.
        assertEquals("1", text(screen, R.id.attendedExam));
        // The backend answers only once the student has left the screen and its state is saved.
        synchronized (backend.store) {
            screen.findViewById(R.id.weekly).performClick();
            controller.pause().saveInstanceState(new Bundle()).stop();
        }
        // The hidden progress bar shows the answer was handled while the screen was stopped; the
        // new count must still appear once it restarts and resumes.
        waitUntil(() -> screen.progressBar.getVisibility() == View.GONE);
        controller.restart().resume();
        waitUntil(() -> text(screen, R.id.attendedExam).equals("2"));
    }

    @Test
    public void aKindWithNoResultInThePeriodShowsPageNotFound() {
        signIn(1, 596, "tok-1");
        result("daily", 7, 3, 0, 6.25, 300, 0);
        PerformanceFirst first = open(PerformanceFirst.class, new Intent());
        // The only result is daily, so the kind chosen here has nothing in range.
        first.findViewById(R.id.pqExam).performClick();
        Performance_2 screen = follow(first, Performance_2.class);
        waitUntil(screen::isFinishing);
        assertEquals(PageNotFound.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thePeriodHostShowsTheMonthOnItsTab() {
        signIn(1, 596, "tok-1");
        result("daily", 7, 3, 0, 6.25, 300, 0);
        // The result dated twenty days back falls inside the month, so both results count.
        result("omr", 2, 8, 0, 0, 600, 20);
        Performance screen = open(Performance.class, new Intent());
        screen.findViewById(R.id.monthly).performClick();
        waitUntil(() -> text(screen, R.id.attendedExam).equals("2"));
        // Questions add up to 10 plus 10, and time to 300 plus 600 seconds.
        assertEquals("20", text(screen, R.id.totalQuest));
        assertEquals("900", text(screen, R.id.time_mark));
    }
}
