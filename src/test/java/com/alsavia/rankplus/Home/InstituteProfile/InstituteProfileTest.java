/*
 * Opens the profile of institute 596 and checks its name, address, course, featured class and
 * model exam lists. It also checks that the call button dials the institute and that an
 * achievement row opens AchievementsView with that achievement's name, exam and rank.
 */
package com.alsavia.rankplus.Home.InstituteProfile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.rankplus.Home.Achievements.AchievementsView;
import com.alsavia.rankplus.Home.StudyTestBase;
import com.alsavia.rankplus.R;

import org.junit.Test;

public class InstituteProfileTest extends StudyTestBase {

    @Test
    public void theProfileListsTheInstitutesItemsAndAnAchievementOpensItsDetail() {
        signIn(1, 596, "tok-1");
        InstituteProfile screen = open(InstituteProfile.class, new Intent());
        // The profile has loaded once fetchDataLayout is hidden; the lists are read only after
        // that.
        waitUntil(() -> screen.fetchDataLayout.getVisibility() == View.GONE);
        assertEquals("Sample Coaching Centre", text(screen, R.id.instituteName));
        assertEquals("MG Road, Kochi", text(screen, R.id.address));
        assertEquals(3, ((RecyclerView) screen.findViewById(R.id.coursesRV)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.featuredClassTV).getVisibility());
        assertEquals(3, ((RecyclerView) screen.findViewById(R.id.modelExamRV)).getAdapter().getItemCount());

        // The call button starts an ACTION_DIAL intent with a tel: URI, which fills in the number
        // without placing the call.
        screen.findViewById(R.id.call).performClick();
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:04841234567", dial.getData().toString());

        RecyclerView achievements = screen.findViewById(R.id.achievementsRV);
        assertEquals("Meera K", text(row(achievements, 0), R.id.name));
        // Tapping the first achievement opens its detail, where the exam and rank appear after the
        // labels "Exam Name: " and "Rank: ".
        row(achievements, 0).performClick();
        AchievementsView detail = follow(screen, AchievementsView.class);
        assertEquals("Meera K", text(detail, R.id.name));
        assertEquals("Exam Name: LDC Ernakulam", text(detail, R.id.exam));
        assertEquals("Rank: 3", text(detail, R.id.rank));
    }
}
