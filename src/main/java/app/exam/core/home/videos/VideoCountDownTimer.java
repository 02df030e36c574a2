package app.exam.core.home.videos;

import android.content.res.Configuration;
import android.os.CountDownTimer;
import android.view.View;

import com.alsavia.rankplus.Home.Videos.Videos2;

/**
 * Runs while the video plays: each tick moves the seek bar to the player's position, and in
 * landscape the controls are hidden once they have been shown for three ticks.
 */
public class VideoCountDownTimer extends CountDownTimer {
    public final Videos2 videos;
    public final long total;

    public VideoCountDownTimer(Videos2 videos, int millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.videos = videos;
        this.total = millisInFuture;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (videos.player == null) return;
        videos.seekBar.setProgress(videos.player.getCurrentTimeMillis());
        if (total - millisUntilFinished >= 3000
                && videos.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            videos.controlLayout.setVisibility(View.GONE);
            videos.seekBar.setVisibility(View.GONE);
            videos.exitFullScreenButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFinish() {
    }
}
