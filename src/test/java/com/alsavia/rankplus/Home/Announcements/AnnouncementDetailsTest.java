/*
 * Checks AnnouncementDetails, which shows an announcement from intent extras and plays its audio
 * with a MediaPlayer, using MediaTestBase helpers to sign in with a player key and register audio.
 * The audioUrl extra is only a file name, while the tests register the audio under a full uploads
 * URL, so the screen must resolve the name to that address. The tests cover playback and opening
 * the video in CommonVideoPlayer, a pause that must hold past the track end with repeat on, and
 * preparation that does not block opening. A failed load must leave play idle until the screen
 * comes back.
 */
package com.alsavia.rankplus.Home.Announcements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.SeekBar;

import com.alsavia.rankplus.Home.MediaTestBase;
import com.alsavia.rankplus.Home.Videos.CommonVideoPlayer;
import com.alsavia.rankplus.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;

public class AnnouncementDetailsTest extends MediaTestBase {

    @Test
    public void announcementPlaysItsAudioAndOpensItsVideo() throws Exception {
        signInWithPlayerKey();
        audioFile("https://media.example/my/uploads/audiofiles/notice.wav", "notice.wav");
        AnnouncementDetails screen = open(AnnouncementDetails.class, new Intent()
                .putExtra("title", "Exam on Sunday").putExtra("description", "Reach by 9 am.")
                .putExtra("image", "https://media.example/my/uploads/news/n1.png")
                .putExtra("audioUrl", "notice.wav").putExtra("videoUrl", "https://youtu.be/intro05"));
        View root = screen.getWindow().getDecorView();
        assertEquals("Exam on Sunday", text(screen, R.id.title));
        // No author extra is passed, so the author view must be GONE; with audioUrl set, the audio
        // layout is VISIBLE.
        assertEquals(View.GONE, root.findViewById(R.id.author).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.audioLyt).getVisibility());

        screen.findViewById(R.id.playBtn).performClick();
        assertTrue(screen.mediaPlayer.isPlaying());

        screen.findViewById(R.id.videoLyt).performClick();
        CommonVideoPlayer video = follow(screen, CommonVideoPlayer.class);
        // The YouTube player loads asynchronously, so the wait requires it to exist and be
        // playing; intro05 is the path of the youtu.be link passed as videoUrl.
        waitUntil(() -> video.youTubePlayer != null && video.youTubePlayer.isPlaying());
        assertEquals("intro05", CommonVideoPlayer.currentVideoId);
        // The video screen's own playBtn toggles the YouTube player, so one tap pauses it.
        video.findViewById(R.id.playBtn).performClick();
        assertFalse(video.youTubePlayer.isPlaying());
    }

    /**
     * The full address the screen should load for the bare notice.wav name, shared by the tests
     * below.
     */
    private static final String NOTICE_AUDIO = "https://media.example/my/uploads/audiofiles/notice.wav";

    private static Intent notice() {
        // Carries only a title and an audio name, so these tests exercise the audio alone.
        return new Intent().putExtra("title", "Exam on Sunday").putExtra("audioUrl", "notice.wav");
    }

    @Test
    public void aPausedAnnouncementStaysPausedPastItsEndWithRepeatOn() throws Exception {
        signInWithPlayerKey();
        audioFile(NOTICE_AUDIO, "notice.wav");
        AnnouncementDetails screen = open(AnnouncementDetails.class, notice());
        // Order matters: repeat goes on first, then play and pause, so repeat handling must not
        // restart a track the user paused.
        screen.findViewById(R.id.repeatBtn).performClick();
        screen.findViewById(R.id.playBtn).performClick();
        screen.findViewById(R.id.playBtn).performClick();
        // A minute of main-looper time runs any posted callbacks long past the track's length.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertFalse(screen.mediaPlayer.isPlaying());
    }

    @Test
    public void slowAudioLoadsWithoutHoldingUpTheScreen() throws Exception {
        signInWithPlayerKey();
        // MediaInfo(3000, 5000) describes a 3000 ms track whose preparation takes 5000 ms of
        // simulated time.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(NOTICE_AUDIO), new ShadowMediaPlayer.MediaInfo(3000, 5000));
        long opening = SystemClock.uptimeMillis();
        AnnouncementDetails screen = open(AnnouncementDetails.class, notice());
        // Opening must return in under 5000 ms of uptime, before preparation completes, so the
        // prepare has to run asynchronously.
        assertTrue(SystemClock.uptimeMillis() - opening < 5000);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // After five seconds preparation is done, and the seek bar max equals the 3000 ms
        // duration.
        assertEquals(3000, ((SeekBar) screen.findViewById(R.id.seekBar)).getMax());
        screen.findViewById(R.id.playBtn).performClick();
        assertTrue(screen.mediaPlayer.isPlaying());
    }

    @Test
    public void audioThatFailsToLoadLeavesPlayIdleAndLoadsAgainOnReturn() throws Exception {
        signInWithPlayerKey();
        // Setting this URL as the data source throws an IOException, so the player never prepares.
        ShadowMediaPlayer.addException(DataSource.toDataSource(NOTICE_AUDIO), new IOException("unreachable"));
        ActivityController<AnnouncementDetails> controller = Robolectric.buildActivity(AnnouncementDetails.class, notice()).setup();
        AnnouncementDetails screen = controller.get();
        screen.findViewById(R.id.playBtn).performClick();
        // With no loaded audio, a play tap must leave playing false.
        assertFalse(screen.playing);

        // resetStaticState clears the registered exception, so the next load can succeed.
        ShadowMediaPlayer.resetStaticState();
        audioFile(NOTICE_AUDIO, "notice.wav");
        // Pausing, stopping, restarting and resuming must trigger a fresh load attempt; otherwise
        // play would stay idle on return.
        controller.pause().stop().restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.playBtn).performClick();
        assertTrue(screen.mediaPlayer.isPlaying());
    }
}
