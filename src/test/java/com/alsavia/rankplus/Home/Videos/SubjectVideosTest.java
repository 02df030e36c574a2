/*
 * Walks the subject video screens from the topic through subject, subject topic and video list. It
 * then checks that bookmarking a video writes a backend row and that tapping a video starts
 * Videos2 with its URL and heading.
 */
package com.alsavia.rankplus.Home.Videos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.rankplus.Home.MediaTestBase;
import com.alsavia.rankplus.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

public class SubjectVideosTest extends MediaTestBase {

    @Test
    public void subjectVideosAreBookmarkedAndOpenThePlayer() {
        VideosSub_1 subjects = topic(8, VideosSub_1.class);
        RecyclerView subjectList = subjects.findViewById(R.id.videos_sub_1RV);
        waitUntil(() -> subjectList.getAdapter().getItemCount() == 1);
        row(subjectList, 0).performClick();
        // Each level is followed to the screen its row click started, and each list is waited on
        // until it has loaded.
        VideosSub_2 subject = follow(subjects, VideosSub_2.class);
        assertEquals("All in Quantitative aptitude", text(subject, R.id.subParent));
        RecyclerView topics = subject.findViewById(R.id.videos_sub_2RV);
        waitUntil(() -> topics.getAdapter().getItemCount() == 1);
        row(topics, 0).performClick();
        Videos videos = follow(subject, Videos.class);
        RecyclerView list = videos.findViewById(R.id.videosRV);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);

        row(list, 0).findViewById(R.id.bookmark).performClick();
        waitUntil(() -> "Bookmarked...!".equals(ShadowToast.getTextOfLatestToast()));
        // anyMatch accepts the type 5, con_id 1 row among any other bookmarks user 1 has.
        assertTrue(backend.store.where("bookmarks", "user_id", 1).stream()
                .anyMatch(b -> Store.matches(b, "type", 5) && Store.matches(b, "con_id", 1)));

        row(list, 1).performClick();
        // getNextStartedActivity reads the intent the shadow recorded, and the player itself is
        // not launched.
        Intent player = shadowOf(videos).getNextStartedActivity();
        assertEquals(Videos2.class.getName(), player.getComponent().getClassName());
        assertEquals("https://www.youtube.com/watch?v=ratio02", player.getStringExtra("video_url"));
        assertEquals("Ratio and proportion", player.getStringExtra("heading"));
    }
}
