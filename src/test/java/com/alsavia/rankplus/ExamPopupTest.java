/*
 * Drives the ExamPopup activity through Robolectric to check how a reported problem with a
 * question is handled. The open helper builds the popup with con_id and type extras. Each test
 * types into the issue field, clicks doneButton, then checks the latest toast, whether the popup
 * is finishing and what the backend's question_issues store holds. A filled-in report is saved
 * with the user id, type, con_id and text, and the popup closes. An empty description is refused,
 * and a 500 from the report endpoint leaves the popup open.
 */
package com.alsavia.rankplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Job 5 of issue 5: reporting a problem with a question from its menu. */
public class ExamPopupTest extends JobTestBase {

    /**
     * setup() takes the activity through create, start and resume, so views such as doneButton
     * exist when the test reads them.
     */
    private ExamPopup open(int conId, int type) {
        Intent intent = new Intent(context(), ExamPopup.class).putExtra("con_id", conId).putExtra("type", type);
        return Robolectric.buildActivity(ExamPopup.class, intent).setup().get();
    }

    @Test
    public void reportIsStoredAndThePopupCloses() {
        signIn(1, 596, "tok-1");
        ExamPopup popup = open(42, 1);
        ((EditText) popup.findViewById(R.id.issue)).setText("Option C is also right");
        popup.doneButton.performClick();
        // The report is sent asynchronously, so the test polls until the popup finishes instead of
        // asserting at once.
        waitUntil(popup::isFinishing);

        assertEquals("Thank you, the issue has been reported", ShadowToast.getTextOfLatestToast());
        JsonObject issue = backend.store.list("question_issues").get(0);
        assertEquals(1, issue.get("user_id").getAsInt());
        assertEquals(1, issue.get("type").getAsInt());
        assertEquals(42, issue.get("con_id").getAsInt());
        assertEquals("Option C is also right", issue.get("description").getAsString());
    }

    @Test
    public void anEmptyDescriptionIsRefused() {
        signIn(1, 596, "tok-1");
        ExamPopup popup = open(42, 2);
        popup.doneButton.performClick();
        // The refusal should come without a backend round trip, so draining the main looper is
        // enough to show its toast.
        ShadowLooper.idleMainLooper();

        assertEquals("Please provide description of the issue", ShadowToast.getTextOfLatestToast());
        assertFalse(popup.isFinishing());
        assertTrue(backend.store.list("question_issues").isEmpty());
    }

    @Test
    public void aReportAnsweredWithAnErrorKeepsThePopupOpenAndSaysSo() {
        // Registering a failure for this endpoint path makes it answer with status 500, which the
        // popup must turn into an error toast.
        backend.failures.put("Question/question_issue_report", 500);
        signIn(1, 596, "tok-1");
        ExamPopup popup = open(42, 1);
        ((EditText) popup.findViewById(R.id.issue)).setText("Option C is also right");
        popup.doneButton.performClick();
        // On failure the popup never finishes, so the test waits for any toast instead.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("Something wrong", ShadowToast.getTextOfLatestToast());
        assertFalse(popup.isFinishing());
    }
}
