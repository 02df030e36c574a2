package app.main.core.ui.videos;

import android.content.res.Configuration;
import android.os.CountDownTimer;
import android.view.View;

import com.alsavia.rankplus.Home.Videos.CommonVideoPlayer;

/**
 * Runs while the video plays: each tick moves the seek bar to the player's position, and in
 * landscape the controls are hidden once they have been shown for three ticks.
 */
public class ControlsTimer extends CountDownTimer {
    public final CommonVideoPlayer player;
    public final long total;

    public ControlsTimer(CommonVideoPlayer player, int millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.player = player;
        this.total = millisInFuture;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (player.youTubePlayer == null) return;
        player.seekBar.setProgress(player.youTubePlayer.getCurrentTimeMillis());
        if (total - millisUntilFinished >= 3000
                && player.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            player.controlLayout.setVisibility(View.GONE);
            player.seekBar.setVisibility(View.GONE);
            player.exitFullScreenButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFinish() {
    }
}
