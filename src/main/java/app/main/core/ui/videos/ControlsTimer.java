/*
 * A countdown that, on every tick, moves the seek bar to the YouTube player's current position. In
 * landscape it also hides the controls, the seek bar and the rotate button once three seconds have
 * passed since the timer started. Elapsed time is worked out from the duration given at
 * construction, so calling start again restarts the three-second count.
 */
package app.main.core.ui.videos;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.SeekBar;

import com.alsavia.rankplus.Home.Videos.CommonVideoPlayer;
import com.google.android.youtube.player.YouTubePlayer;

/**
 * Runs while the video plays: each tick moves the seek bar to the player's position, and in
 * landscape the controls are hidden once they have been shown for three ticks.
 */
public class ControlsTimer extends CountDownTimer {
    public final Activity screen;
    public final YouTubePlayer player;
    public final SeekBar seekBar;
    public final View controls, rotate;
    /**
     * Full duration, kept because CountDownTimer reports only the time left and elapsed time is
     * derived from it.
     */
    public final long total;

    public ControlsTimer(CommonVideoPlayer screen, int millisInFuture, long countDownInterval) {
        // Takes the player and views from the screen's fields, so they must already be set when
        // the timer is built.
        this(screen, screen.youTubePlayer, screen.seekBar, screen.controlLayout, screen.exitFullScreenButton, millisInFuture, countDownInterval);
    }

    protected ControlsTimer(Activity screen, YouTubePlayer player, SeekBar seekBar, View controls, View rotate, int millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.screen = screen;
        this.player = player;
        this.seekBar = seekBar;
        this.controls = controls;
        this.rotate = rotate;
        this.total = millisInFuture;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Progress is set to the player's position in milliseconds.
        seekBar.setProgress(player.getCurrentTimeMillis());
        // Elapsed time is total minus time left. With 10000 total and 6500 left, 3500 ms have
        // passed and the views hide. In portrait nothing is hidden, however long the timer runs.
        if (total - millisUntilFinished >= 3000
                && screen.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            controls.setVisibility(View.GONE);
            seekBar.setVisibility(View.GONE);
            rotate.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFinish() {
    }
}
