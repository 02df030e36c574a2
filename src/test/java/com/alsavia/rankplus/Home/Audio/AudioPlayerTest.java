/*
 * Tests AudioPlayer, which plays a live audio class opened from the tapClass intent, and
 * AudioService, which shows that class in a foreground notification once the screen is left.
 * liveAudioClass signs in, registers the class audio at its uploads URL and builds the activity,
 * so most tests start with the class already playing. The tests check the notification's PAUSE
 * action and type 9 task broadcasts, where the session's own token keeps the class and another
 * token logs out. They also check the audio toggle broadcasts, repeat with pause, release of the
 * player on back, and a class whose audio fails to load.
 */
package com.alsavia.rankplus.Home.Audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.SeekBar;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alsavia.rankplus.Home.MediaTestBase;
import com.alsavia.rankplus.Login.Login;
import com.alsavia.rankplus.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;

public class AudioPlayerTest extends MediaTestBase {

    private ActivityController<AudioPlayer> liveAudioClass() throws Exception {
        signIn(1, 596, "tok-1");
        audioFile("https://lms.example/my/uploads/audiofiles/class8.wav", "class8.wav");
        // The class title Malayalam grammar set here reappears as the notification text in the
        // first test.
        Intent tap = tapClass(new Intent().putExtra("type", 44).putExtra("is_audio", true), "Malayalam grammar");
        return Robolectric.buildActivity(AudioPlayer.class, tap).setup();
    }

    @Test
    public void audioClassPlaysAndLeavingItShowsTheNotificationThatPausesIt() throws Exception {
        ActivityController<AudioPlayer> controller = liveAudioClass();
        AudioPlayer screen = controller.get();
        // setup() alone leaves the class playing, with the seek bar max matching the track's 3000
        // ms length.
        assertTrue(screen.mediaPlayer.isPlaying());
        assertEquals(3000, ((SeekBar) screen.findViewById(R.id.seekBar)).getMax());

        controller.pause();
        // Pausing the activity starts AudioService with action.startforeground; Robolectric only
        // records started services, so the test builds the service itself from that intent.
        Intent start = shadowOf(screen).getNextStartedService();
        assertEquals("action.startforeground", start.getAction());
        // startCommand(0, 1) delivers the intent with flags 0 and start id 1.
        AudioService service = Robolectric.buildService(AudioService.class, start).create().startCommand(0, 1).get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("Malayalam grammar", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("PAUSE", notification.actions[0].title.toString());

        // Delivering the PAUSE action's saved intent through newIntent is how the test taps it,
        // and the screen must then pause playback.
        controller.newIntent(shadowOf(notification.actions[0].actionIntent).getSavedIntent());
        assertFalse(screen.mediaPlayer.isPlaying());
    }

    @Test
    public void theSessionsOwnTokenKeepsTheClassAndAnotherLogsOutOnceAfterManyResumes() throws Exception {
        ActivityController<AudioPlayer> controller = liveAudioClass();
        // Two pause and resume rounds come first, so a receiver registered again on each resume
        // would show up as more than one Login start below.
        controller.pause().resume().pause().resume();
        LocalBroadcastManager events = LocalBroadcastManager.getInstance(controller.get());
        // A type 9 broadcast carrying the signed-in token tok-1 must neither start an activity nor
        // stop playback.
        events.sendBroadcastSync(new Intent("task").putExtra("type", 9).putExtra("token", "tok-1"));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        assertTrue(controller.get().mediaPlayer.isPlaying());
        events.sendBroadcastSync(new Intent("task").putExtra("type", 9).putExtra("token", "tok-9"));
        int logins = 0;
        // Drains every started activity and counts only Login, so other starts do not affect the
        // count of exactly one.
        for (Intent next; (next = shadowOf(controller.get()).getNextStartedActivity()) != null; ) {
            if (Login.class.getName().equals(next.getComponent().getClassName())) logins++;
        }
        assertEquals(1, logins);
    }

    @Test
    public void aPausedClassStaysPausedPastItsEndWithRepeatOnAndBackFreesItsPlayer() throws Exception {
        AudioPlayer screen = liveAudioClass().get();
        MediaPlayer player = screen.mediaPlayer;
        // With repeat turned on, playBtn pauses the already playing class.
        screen.findViewById(R.id.repeatBtn).performClick();
        screen.findViewById(R.id.playBtn).performClick();
        // Five seconds run past the 3000 ms track, so repeat handling at completion must not
        // resume a paused class.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(player.isPlaying());

        // Back is called with a null view, and the player must be released, ending in state END.
        screen.onClickBack(null);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void eachAudioToggleBroadcastPausesOrResumesTheClass() throws Exception {
        AudioPlayer screen = liveAudioClass().get();
        LocalBroadcastManager events = LocalBroadcastManager.getInstance(screen);
        // Each broadcast with audio set to true flips playback: the first pauses the class and the
        // second resumes it.
        events.sendBroadcastSync(new Intent("task").putExtra("audio", true));
        assertFalse(screen.mediaPlayer.isPlaying());
        events.sendBroadcastSync(new Intent("task").putExtra("audio", true));
        assertTrue(screen.mediaPlayer.isPlaying());
    }

    @Test
    public void aClassWhoseAudioFailsToLoadOpensWithNothingToPlay() throws Exception {
        signIn(1, 596, "tok-1");
        // Setting the class URL as the data source throws, so the player never prepares.
        ShadowMediaPlayer.addException(DataSource.toDataSource("https://lms.example/my/uploads/audiofiles/class8.wav"),
                new IOException("unreachable"));
        Intent tap = tapClass(new Intent().putExtra("type", 44).putExtra("is_audio", true), "Malayalam grammar");
        AudioPlayer screen = Robolectric.buildActivity(AudioPlayer.class, tap).setup().get();
        screen.findViewById(R.id.playBtn).performClick();
        // After a failed load the screen holds no MediaPlayer, and a play tap neither creates one
        // nor sets isPlaying.
        assertNull(screen.mediaPlayer);
        assertFalse(screen.isPlaying);
    }
}
