/*
 * Screen tests for ActiveCourseList against the fake backend. One test checks that tapping a
 * second purchased course starts Home with that course and saves it as the student's course on the
 * server. The other checks that with no purchase the screen opens PageNotFound and finishes
 * itself.
 */
package com.alsavia.rankplus.ActiveCourses;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.rankplus.Home.Home;
import com.alsavia.rankplus.PageNotFound;
import com.alsavia.rankplus.R;
import com.alsavia.rankplus.ScreenTestBase;

import org.junit.Test;

public class ActiveCourseListTest extends ScreenTestBase {

    @Test
    public void aStudentSwitchesToAnotherPurchasedCourse() {
        signIn(1, 596, "tok-1");
        backend.setCoursePurchased(1, 1, true);
        backend.setCoursePurchased(1, 3, true);
        ActiveCourseList list = open(ActiveCourseList.class, new Intent());
        RecyclerView courses = list.findViewById(R.id.courseRV);
        // The list loads asynchronously, so the test waits for it. Courses 1 and 3 are purchased,
        // giving two rows, and row 1 is course 3.
        waitUntil(() -> courses.getAdapter().getItemCount() == 2);
        row(courses, 1).performClick();

        Intent home = started(list, Home.class);
        assertEquals(3, home.getIntExtra("courseId", 0));
        assertEquals("police_cover.png", home.getStringExtra("courseBanner"));
        // Checks the stored student row as well as the intent, so the switch must reach the
        // server.
        assertEquals(3, backend.store.first("students", "user_id", 1).get("course_id").getAsInt());
    }

    @Test
    public void withNoPurchasedCourseTheListGivesWayToPageNotFound() {
        signIn(1, 596, "tok-1");
        ActiveCourseList list = open(ActiveCourseList.class, new Intent());
        started(list, PageNotFound.class);
        assertEquals(true, list.isFinishing());
    }
}
