/*
 * Tests the Class screen, which lists classes through ClassAdapter and is opened either from
 * AudioVideoCategory's today's classes entry or with a type and an is_audio extra. openClassList
 * opens the screen from the given intent. Rows show an upcoming class counting down to its start,
 * a live one with an end time that opens Videos2, and an expired one that cannot be tapped. The
 * tests also check that play icons stay right when rows are reused past expired ones. They also
 * check that scrolling to the end loads the second page once, with no repeated headings.
 */
package com.alsavia.rankplus.Home.Class;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.schedule.ClassAdapter;

import com.alsavia.rankplus.Home.MediaTestBase;
import com.alsavia.rankplus.Model.Class_Model;
import com.alsavia.rankplus.Home.Videos.AudioVideoCategory;
import com.alsavia.rankplus.Home.Videos.Videos2;
import com.alsavia.rankplus.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

public class ClassListTest extends MediaTestBase {

    @Test
    public void todaysClassesShowAsUpcomingLiveOrExpiredAndLiveOneOpensThePlayer() {
        signIn(1, 596, "tok-1");
        AudioVideoCategory category = Robolectric.setupActivity(AudioVideoCategory.class);
        category.findViewById(R.id.todaysClass).performClick();
        Class screen = openClassList(started(category, Class.class));
        assertEquals("Today's Classes", text(screen, R.id.titleTV));
        RecyclerView list = screen.findViewById(R.id.allRV);
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        // One second of looper time lets the countdown tick so that its text is filled in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        View upcoming = row(list, 0);
        assertEquals("Algebra basics", text(upcoming, R.id.heading));
        assertEquals("Start Time:", text(upcoming, R.id.timeLabel));
        // The seeded upcoming class starts about an hour ahead, so the countdown reads 00h 59m, or
        // 01h 00m near a minute boundary, followed by two-digit seconds.
        assertTrue(text(upcoming, R.id.time).matches("(00h 59m|01h 00m) \\d\\ds"));
        // Neither the upcoming nor the expired row takes taps; only the live row opens the player.
        assertFalse(upcoming.hasOnClickListeners());
        View expired = row(list, 2);
        assertEquals("Expired", text(expired, R.id.time));
        assertEquals(View.VISIBLE, expired.findViewById(R.id.more).getVisibility());
        assertFalse(expired.hasOnClickListeners());
        View live = row(list, 1);
        assertEquals("End Time:", text(live, R.id.timeLabel));

        live.performClick();
        Intent player = shadowOf(screen).getNextStartedActivity();
        assertEquals(Videos2.class.getName(), player.getComponent().getClassName());
        // The live row hands Videos2 the class's full watch URL together with type 1.
        assertEquals("https://www.youtube.com/watch?v=vid2", player.getStringExtra("video_url"));
        assertEquals(1, player.getIntExtra("type", 0));
    }

    @Test
    public void upcomingAndLiveRowsKeepTheirPlayIconAfterScrollingPastExpiredOnes() {
        // Ten more of today's classes, all over, after the seed's upcoming, live and expired one.
        for (int i = 0; i < 10; i++) {
            // Copies expired class 3 under ids 40 to 49 with new headings, so all ten are over as
            // well.
            JsonObject past = backend.store.first("classes", "id", 3).deepCopy();
            past.addProperty("id", 40 + i);
            past.addProperty("heading", "Past class " + i);
            backend.store.add("classes", past);
        }
        signIn(1, 596, "tok-1");
        AudioVideoCategory category = Robolectric.setupActivity(AudioVideoCategory.class);
        category.findViewById(R.id.todaysClass).performClick();
        Class screen = openClassList(started(category, Class.class));
        RecyclerView list = screen.findViewById(R.id.allRV);
        waitUntil(() -> list.getAdapter().getItemCount() == 13);
        // Row 12, the last expired copy, hides its play icon; rows 1 and 0 are checked after it,
        // so a view reused from an expired row must show the icon again.
        assertEquals(View.GONE, row(list, 12).findViewById(R.id.playIcon).getVisibility());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.playIcon).getVisibility());
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.playIcon).getVisibility());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageOnce() {
        signIn(1, 596, "tok-1");
        // Type 13 audio classes span two pages, 20 rows and then 2.
        Class screen = openClassList(new Intent().putExtra("type", 13).putExtra("is_audio", true));
        RecyclerView list = screen.findViewById(R.id.allRV);
        waitUntil(() -> list.getAdapter().getItemCount() == 20);
        // Fetching row 0 lays the list out, so the scroll below has items to move past.
        row(list, 0);
        // One large scroll reaches the end; the wait for exactly 22 rows and the 22 distinct
        // headings show the second page was added once and not repeated.
        list.scrollBy(0, 100_000);
        waitUntil(() -> list.getAdapter().getItemCount() == 22);
        Set<String> headings = new HashSet<>();
        for (Class_Model c : ((ClassAdapter) list.getAdapter()).classes) headings.add(c.getHeading());
        assertEquals(22, headings.size());
    }
}
