/*
 * Checks liking a troll post on the trolls screen. A successful like bumps the shown count,
 * relabels the button and records a like row on the backend. A like of a post the backend no
 * longer has leaves the count unchanged and shows an error toast.
 */
package com.alsavia.rankplus.Home.Trolls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.rankplus.Home.StudyTestBase;
import com.alsavia.rankplus.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class TrollsViewTest extends StudyTestBase {

    @Test
    public void aLikeIsCountedAndToldDone() {
        signIn(1, 596, "tok-1");
        TrollsView screen = open(TrollsView.class, new Intent());
        RecyclerView list = screen.findViewById(R.id.trollsRV);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, screen.fetchDataLayout.getVisibility());
        View troll = row(list, 1);
        assertEquals("Exam hall on Monday morning", text(troll, R.id.heading));
        // Row 1 is the post with id 1, as the like row checked below shows.
        assertEquals("1 likes", text(troll, R.id.likes));

        troll.findViewById(R.id.like).performClick();
        waitUntil(() -> "Done".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2 likes", text(row(list, 1), R.id.likes));
        assertEquals("Liked", text(row(list, 1), R.id.like));
        assertTrue(backend.store.where("troll_likes", "user_id", 1).stream().anyMatch(l -> l.get("troll_id").getAsInt() == 1));
    }

    @Test
    public void aLikeOfATrollTakenDownIsToldSomethingWentWrong() {
        signIn(1, 596, "tok-1");
        TrollsView screen = open(TrollsView.class, new Intent());
        RecyclerView list = screen.findViewById(R.id.trollsRV);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // Removing post 2 from the backend after the list has loaded makes the like on row 0,
        // which is that post, fail on the server.
        backend.store.list("trolls").removeIf(t -> t.get("id").getAsInt() == 2);
        row(list, 0).findViewById(R.id.like).performClick();
        waitUntil(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0 likes", text(row(list, 0), R.id.likes));
    }
}
