/*
 * Builds a ControlsTimer for a Videos2 screen, handing the superclass that screen's player, seek
 * bar, control layout and exit-full-screen button along with the timing values.
 */
package app.exam.core.home.videos;

import app.main.core.ui.videos.ControlsTimer;

import com.alsavia.rankplus.Home.Videos.Videos2;

/**
 * Videos2's controls timer: the same as CommonVideoPlayer's.
 */
public class VideoCountDownTimer extends ControlsTimer {

    public VideoCountDownTimer(Videos2 videos, int millisInFuture, long countDownInterval) {
        super(videos, videos.player, videos.seekBar, videos.controlLayout, videos.exitFullScreenButton, millisInFuture, countDownInterval);
    }
}
