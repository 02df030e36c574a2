package com.alsavia.rankplus.Home.Announcements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.alsavia.rankplus.Home.MediaTestBase;
import com.alsavia.rankplus.Home.Videos.CommonVideoPlayer;
import com.alsavia.rankplus.R;

import org.junit.Test;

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
        assertEquals(View.GONE, root.findViewById(R.id.author).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.audioLyt).getVisibility());

        screen.findViewById(R.id.playBtn).performClick();
        assertTrue(screen.mediaPlayer.isPlaying());

        screen.findViewById(R.id.videoLyt).performClick();
        CommonVideoPlayer video = follow(screen, CommonVideoPlayer.class);
        waitUntil(() -> video.youTubePlayer != null && video.youTubePlayer.isPlaying());
        assertEquals("intro05", CommonVideoPlayer.currentVideoId);
        video.findViewById(R.id.playBtn).performClick();
        assertFalse(video.youTubePlayer.isPlaying());
    }
}
