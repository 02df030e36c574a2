/*
 * Drives the current affairs screens of a signed-in student against the test backend. It covers
 * the arrow pager and the from/to date range of the affairs screen, the switch to PageNotFound
 * when a range holds no affairs, and the question list of recent affairs. Each test signs in or
 * edits the backend store first, then opens the screen and polls with waitUntil until the
 * asynchronous load has filled the adapter. The pick helper plays a user choosing a date in the
 * dialog that a range field opens.
 */
package com.alsavia.rankplus.Home.CurrentAffairs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.rankplus.Home.StudyTestBase;
import com.alsavia.rankplus.PageNotFound;
import com.alsavia.rankplus.R;
import com.sembozdemir.viewpagerarrowindicator.library.ViewPagerArrowIndicator;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

public class CurrentAffairsTest extends StudyTestBase {

    @Test
    public void arrowsPageTheInstitutesAffairsAndAToDateReloadsTheRange() {
        signIn(1, 596, "tok-1");
        CurrentAffairs screen = open(CurrentAffairs.class, new Intent());
        // Six is the count with no range set; waiting for it keeps the arrow checks from running
        // against an empty pager.
        waitUntil(() -> screen.adapter.getCount() == 6);
        ViewPagerArrowIndicator indicator = screen.findViewById(R.id.viewPagerArrowIndicator);
        // Child 0 of the indicator is taken as the left arrow and child 2 as the right; the middle
        // child is not touched here.
        View left = indicator.getChildAt(0), right = indicator.getChildAt(2);
        // On the first page the left arrow is hidden.
        assertEquals(View.INVISIBLE, left.getVisibility());
        // Two clicks on the right arrow move from page 0 to page 2, whose heading is checked.
        right.performClick();
        right.performClick();
        assertEquals("Budget session", screen.adapter.items.get(screen.viewPager.getCurrentItem()).getHeading());
        // One step back lands on page 1, where the left arrow shows again.
        left.performClick();
        assertEquals(1, screen.viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, left.getVisibility());

        // Months are zero-based as in DatePicker, so 2 is March, and the field shows the date with
        // two spaces between its parts.
        pick(screen.fromLayout, 2021, 2, 10);
        assertEquals("10  Mar  2021", screen.fromText.getText().toString());
        // A from date alone does not reload the list: the count is still six right after the pick.
        assertEquals(6, screen.adapter.getCount());
        // Once the to date is set as well, the screen reloads for 10 to 12 March and the list
        // narrows to two affairs.
        pick(screen.toLayout, 2021, 2, 12);
        assertEquals("12  Mar  2021", screen.toText.getText().toString());
        waitUntil(() -> screen.adapter.getCount() == 2);
        assertEquals("Quad summit", screen.adapter.items.get(screen.viewPager.getCurrentItem()).getHeading());
        // After the reload the pager is back on its first page, so the left arrow is hidden once
        // more.
        assertEquals(View.INVISIBLE, left.getVisibility());
    }

    @Test
    public void aRangeWithNoAffairsShowsPageNotFound() {
        signIn(1, 596, "tok-1");
        CurrentAffairs screen = open(CurrentAffairs.class, new Intent());
        waitUntil(() -> screen.adapter.getCount() == 6);
        // January 2019 (month 0) holds no affairs in the backend.
        pick(screen.fromLayout, 2019, 0, 1);
        pick(screen.toLayout, 2019, 0, 31);
        waitUntil(screen::isFinishing);
        assertEquals(PageNotFound.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void questionsOfYesterdayAndTodayAreListedUnderTheirAffairs() {
        for (int id = 1; id <= 3; id++) {
            // Affairs 1 and 2 move to yesterday and affair 3 to today, so all three fall in the
            // window the questions screen lists.
            backend.store.first("current_affairs", "id", id).addProperty("date", LocalDate.now().minusDays(id == 3 ? 0 : 1).toString());
        }
        CurentAffairs_Questions screen = topic(6, CurentAffairs_Questions.class);
        RecyclerView list = screen.findViewById(R.id.current_qRV);
        // The list counts questions, not affairs: four rows come from these three affairs.
        waitUntil(() -> list.getAdapter().getItemCount() == 4);
        View first = row(list, 0);
        assertEquals("Oil prices fall", text(first, R.id.heading));
        assertEquals("1. What fell below zero?", text(first, R.id.question));
        assertEquals("Crude oil prices", text(first, R.id.answer));
        assertEquals("Lockdown extended", text(row(list, 2), R.id.heading));
        // endsWith is needed because a question row carries a running number in front, as in "1.
        // ".
        assertTrue(text(row(list, 3), R.id.question).endsWith("Which state reported no new cases?"));
    }

    /**
     * Opens the field's date dialog, sets year, zero-based month and day through updateDate, and
     * confirms with the positive button.
     */
    private static void pick(View field, int year, int month, int day) {
        field.performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the confirm click, so the field text is
        // set before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
