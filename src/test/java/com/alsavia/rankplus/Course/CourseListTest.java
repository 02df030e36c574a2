/*
 * Screen tests for CourseList against the fake backend. They cover four cases: a purchased course
 * opens Home, an unpurchased one shows NonPurchasedDialog, a purchase withdrawn after loading is
 * refused with a toast, and restarting from the home button ends the old banner timer thread.
 * Every test signs in student 1 of institute 596 first.
 */
package com.alsavia.rankplus.Course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.course.NonPurchasedDialog;

import com.alsavia.rankplus.Home.Home;
import com.alsavia.rankplus.R;
import com.alsavia.rankplus.ScreenTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class CourseListTest extends ScreenTestBase {

    private CourseList openCourses() {
        signIn(1, 596, "tok-1");
        CourseList list = open(CourseList.class, new Intent());
        // The drawer turning visible is the sign that the course data has arrived. Asserting
        // before that point would see empty adapters.
        waitUntil(() -> list.drawerLayout.getVisibility() == View.VISIBLE);
        return list;
    }

    @Test
    public void aPurchasedCourseOpensHomeWithItsBanner() {
        backend.setCoursePurchased(1, 2, true);
        CourseList list = openCourses();
        RecyclerView courses = list.findViewById(R.id.courseRV);
        // These counts pin the backend fixtures: three courses, two rank entries and two banner
        // pages.
        assertEquals(3, courses.getAdapter().getItemCount());
        assertEquals(2, list.rankAdapter.getItemCount());
        assertEquals(2, list.pagerAdapter.getCount());
        // Row 1 is course 2, the one marked purchased, so the click should go through to Home.
        View degree = row(courses, 1);
        assertEquals("Degree Level Prelims", ((TextView) degree.findViewById(R.id.courseName)).getText().toString());
        degree.performClick();

        Intent home = started(list, Home.class);
        assertEquals(596, home.getIntExtra("institute_id", 0));
        assertEquals(1, home.getIntExtra("id", 0));
        assertEquals(2, home.getIntExtra("courseId", 0));
        assertEquals("degree_cover.png", home.getStringExtra("courseBanner"));
        // Checks the server side too: the student's row must now hold course_id 2.
        assertEquals(2, backend.store.first("students", "user_id", 1).get("course_id").getAsInt());
    }

    @Test
    public void restartingTheScreenFromItsHomeButtonStopsTheOldBannerTimer() throws InterruptedException {
        // Snapshots the live threads first, so that the Timer thread this screen starts can be
        // told apart from threads that already existed.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        signIn(1, 596, "tok-1");
        ActivityController<CourseList> screen = Robolectric.buildActivity(CourseList.class, new Intent()).setup();
        List<Thread> timers = new ArrayList<>(Thread.getAllStackTraces().keySet());
        // java.util.Timer names its thread "Timer-" plus a number by default. Filtering on that
        // prefix, minus the snapshot, leaves exactly the banner timer.
        timers.removeIf(thread -> before.contains(thread) || !thread.getName().startsWith("Timer-"));
        assertEquals(1, timers.size());

        screen.get().homeLayout.performClick();
        started(screen.get(), CourseList.class);
        assertTrue(screen.get().isFinishing());
        // Destroying the old instance should cancel its timer. The join waits up to five seconds
        // for the thread to end before checking that it is no longer alive.
        screen.pause().stop().destroy();
        timers.get(0).join(5_000);
        assertFalse(timers.get(0).isAlive());
    }

    @Test
    public void anUnpurchasedCourseIsExplainedAndNotOpened() {
        CourseList list = openCourses();
        row(list.findViewById(R.id.courseRV), 0).performClick();
        NonPurchasedDialog dialog = (NonPurchasedDialog) ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(R.id.message)).getText().toString();
        assertTrue(message, message.startsWith("You have not purchased LDC Clerk 2024"));
    }

    @Test
    public void aPurchaseWithdrawnAfterTheListCameIsRefusedByTheServer() {
        backend.setCoursePurchased(1, 1, true);
        CourseList list = openCourses();
        // The purchase is withdrawn after the list loaded, so the client still treats the course
        // as bought and only the server can refuse it.
        backend.setCoursePurchased(1, 1, false);
        row(list.findViewById(R.id.courseRV), 0).performClick();
        waitUntil(() -> "Something went wrong. Try again".equals(ShadowToast.getTextOfLatestToast()));
        // No activity is started and the spinner is hidden again, so a refused open leaves the
        // screen usable.
        assertNull(shadowOf(list).getNextStartedActivity());
        assertEquals(View.GONE, list.loadSpinner.getVisibility());
    }
}
