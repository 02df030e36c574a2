package com.alsavia.rankplus.Home.Videos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.rankplus.Home.MediaTestBase;
import com.alsavia.rankplus.Login.Login;
import com.alsavia.rankplus.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class Videos2Test extends MediaTestBase {

    /**
     * Signs in first, so the screen's requests carry a signed-in student, then opens Videos2 with
     * the intent tapClass fills for the class titled "Indian rivers".
     */
    private Videos2 liveClass() {
        signInWithPlayerKey();
        // Class opened with no extras is the scheduled and live video classes.
        return open(Videos2.class, tapClass(new Intent(), "Indian rivers"));
    }

    @Test
    public void liveVideoClassPlaysAndPausesThroughThePlayer() {
        Videos2 screen = liveClass();
        // The player exists only once the answers have arrived, so the null check comes first;
        // without it the condition would throw on its first runs.
        waitUntil(() -> screen.player != null && screen.player.isPlaying());
        assertEquals("vid2", Videos2.videoId);
        assertEquals("Indian rivers", text(screen, R.id.text1));

        screen.findViewById(R.id.playBtn).performClick();
        assertFalse(screen.player.isPlaying());
        int paused = screen.player.getCurrentTimeMillis();
        // Forward while paused moves the position by exactly 10 s, so if the pause was at 3000 ms
        // the player must report 13000 ms.
        screen.findViewById(R.id.forwardBtn).performClick();
        assertEquals(paused + 10_000, screen.player.getCurrentTimeMillis());
        screen.findViewById(R.id.playBtn).performClick();
        assertTrue(screen.player.isPlaying());
    }

    @Test
    public void theSessionsOwnTokenKeepsTheClassAndAnotherLogsOut() {
        Videos2 screen = liveClass();
        waitUntil(() -> screen.player != null && screen.player.isPlaying());
        LocalBroadcastManager events = LocalBroadcastManager.getInstance(screen);
        // sendBroadcastSync runs the receivers on this thread before returning, so the checks just
        // below see the outcome without idling the looper.
        events.sendBroadcastSync(new Intent("task").putExtra("type", 9).putExtra("token", "tok-1"));
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertTrue(screen.player.isPlaying());
        events.sendBroadcastSync(new Intent("task").putExtra("type", 9).putExtra("token", "tok-9"));
        assertTrue(started(screen, Login.class).getBooleanExtra("isExpiredUser", false));
    }

    @Test
    public void postedCommentAppearsAndEmptyOneIsNotSent() {
        Videos2 screen = liveClass();
        RecyclerView comments = screen.findViewById(R.id.commentsRV);
        // The list first holds one comment loaded for the video; later counts build on that one.
        waitUntil(() -> comments.getAdapter().getItemCount() == 1);
        EditText box = screen.findViewById(R.id.addCommentET);
        View send = screen.findViewById(R.id.sendBtn);

        // The send button stays hidden while the box is empty. performClick still runs its
        // listener, so the check below makes sure nothing was stored: video 2 keeps its single
        // comment.
        assertEquals(View.GONE, send.getVisibility());
        send.performClick();
        // Idling lets anything the click queued on the main looper run before the store is
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, backend.store.where("comments", "video_id", 2).size());

        box.setText("Please share the slides");
        assertEquals(View.VISIBLE, send.getVisibility());
        send.performClick();
        waitUntil(() -> comments.getAdapter().getItemCount() == 2);
        assertEquals("Comment added", ShadowToast.getTextOfLatestToast());
        assertEquals("Please share the slides", text(row(comments, 1), R.id.comment));
        // After a successful post the box is emptied for the next comment.
        assertEquals("", box.getText().toString());
    }

    @Test
    public void endTimeAfterNoonShowsItsOwnHour() {
        // Opened without liveClass, with type 1 and an end time in the afternoon; the screen must
        // show the 24-hour form "14:30:00", not "02:30:00".
        Videos2 screen = open(Videos2.class, new Intent().putExtra("video_url", "https://youtu.be/x1")
                .putExtra("type", 1).putExtra("end_time", "2024-05-01 14:30:00")
                .putExtra("upload_time", "2024-05-01 12:15:00"));
        assertEquals("14:30:00", text(screen, R.id.endTimeTV));
    }
}
