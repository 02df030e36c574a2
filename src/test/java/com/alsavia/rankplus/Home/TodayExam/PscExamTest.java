/*
 * Runs the PSC exam end to end from the Home screen. A paid course whose exam opened minutes ago
 * shows Start Exam, and the district picked on the bottom sheet travels to the exam page. One
 * right answer out of twenty is then submitted, and the backend's psc result row and the submitted
 * dialog's Home button are checked.
 */
package com.alsavia.rankplus.Home.TodayExam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.alsavia.rankplus.Home.Home;
import com.alsavia.rankplus.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

import app.exam2.ExamSubmittedDialog;

public class PscExamTest extends ExamTestBase {

    @Test
    public void thePscExamIsStartedFromTheHomeCardAndSubmitted() {
        LocalTime opens = LocalTime.now().minusMinutes(5);
        // Five minutes before a time just after midnight wraps to the previous evening, e.g. 00:02
        // gives 23:57, which is after now. Midnight is used instead so the exam is still open.
        if (opens.isAfter(LocalTime.now())) opens = LocalTime.MIDNIGHT;
        backend.store.first("home_psc_exams", "id", 5).addProperty("opens_at", opens.format(DateTimeFormatter.ofPattern("HH:mm")));
        backend.setPaid(1, true);
        Home home = open(Home.class, new Intent().putExtra("institute_id", 596).putExtra("id", 1)
                .putExtra("courseId", 1).putExtra("courseBanner", "ldc_cover.png"));
        waitUntil(() -> "Start Exam".equals(home.startButton.getText().toString()));

        home.startButton.performClick();
        // The sheet added last to the bottom sheet holds the district list, and the eighth entry
        // of its first group is the one that sets districtId to 7.
        ViewGroup sheet = (ViewGroup) home.bottomSheet.getChildAt(home.bottomSheet.getChildCount() - 1);
        ((ViewGroup) sheet.getChildAt(0)).getChildAt(7).performClick();
        home.findViewById(R.id.popup_start).performClick();

        TodayExamPage page = follow(home, TodayExamPage.class);
        assertTrue(page.isPsc);
        assertEquals(7, page.districtId);
        waitUntil(() -> page.progressBar.getVisibility() == View.GONE);
        assertEquals("All-Kerala model exam", text(page.getWindow().getDecorView(), R.id.title));
        assertEquals(20, page.adapter.getItemCount());
        answer(page.recyclerView, 0, page.adapter.questions.get(0).getRight_option(), true);
        page.findViewById(R.id.done).performClick();
        confirm(DialogInterface.BUTTON_POSITIVE);

        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ExamSubmittedDialog);
        // reduce keeps the last matching row, so the row this submit added is checked even if
        // earlier rows for user 1 and type 7 exist.
        JsonObject result = backend.store.where("results", "kind", "psc").stream()
                .filter(row -> row.get("user_id").getAsInt() == 1 && row.get("exam_type").getAsInt() == 7)
                .reduce((first, last) -> last).get();
        assertEquals(5, result.get("exam_id").getAsInt());
        assertEquals(1, result.get("correct").getAsInt());
        // Nineteen skipped plus one correct accounts for all twenty questions.
        assertEquals(19, result.get("skipped").getAsInt());
        ShadowDialog.getLatestDialog().findViewById(R.id.goHome).performClick();
        assertTrue(page.isFinishing());
        started(page, Home.class);
    }
}
