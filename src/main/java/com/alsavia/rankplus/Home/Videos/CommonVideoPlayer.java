/*
 * Plays one video, whose id is taken from the "video_url" extra, in a chromeless YouTube player
 * that this activity drives with its own seek bar, play button and ten-second skip buttons.
 * onCreate parses the id into the static currentVideoId and starts player initialization only if a
 * "y_key" string is stored. onInitializationSuccess then cues that id, wires the listeners and
 * keeps the player in youTubePlayer, which the controls check for null. The player listeners keep
 * isPlaying, the play icon and the seek bar maximum in step, and they restart or cancel the shared
 * controlsTimer. While in the foreground, the activity mutes the microphone and listens for a
 * local "task" broadcast that can end the session.
 */
package com.alsavia.rankplus.Home.Videos;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.RemoteException;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import app.main.core.ui.videos.ControlsTimer;

import com.google.android.youtube.player.YouTubePlayerView;
import com.alsavia.rankplus.Login.Login;
import com.alsavia.rankplus.R;

import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Activity that plays one video in a chromeless player with its own controls. It receives the
 * player through onInitializationSuccess or onInitializationFailure, and youTubePlayer stays null
 * until success.
 */
public class CommonVideoPlayer extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    public String videoId, videoUrl;
    public SeekBar seekBar;
    public YouTubePlayer youTubePlayer;
    /**
     * Static, so onInitializationSuccess reads the id written here in onCreate. It is null when no
     * URL form matches, and
     * empty before any video has opened.
     */
    public static String currentVideoId = "";
    /**
     * Shared by the seek bar, the playback listeners and onDestroy. startControlsCountDown
     * replaces it, and the listeners cancel it whenever playback pauses, stops, ends or fails.
     */
    public CountDownTimer controlsTimer = null;
    /**
     * Read only by the portrait branch of onClickPlay to choose between pause and play. onPlaying
     * and onPaused also write it, so it follows playback that the player starts or stops by
     * itself.
     */
    public boolean isPlaying;
    public ImageButton playButton, exitFullScreenButton;
    public TextView progressText, durationText, closeButton;
    public LinearLayout controlLayout, videoEndLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_video);
        videoUrl = getIntent().getStringExtra("video_url");
        isPlaying = false;
        seekBar = findViewById(R.id.seekBar);
        seekBar.setPadding(0,0,0,0);
        playButton = findViewById(R.id.playBtn);
        progressText = findViewById(R.id.progressTV);
        durationText = findViewById(R.id.durationTV);
        controlLayout = findViewById(R.id.controlLyt);
        videoEndLayout = findViewById(R.id.videoEndLyt);
        closeButton = findViewById(R.id.closeBtn);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes with or without a player, e.g. when none could be made.
                finish();
            }
        });
        exitFullScreenButton = findViewById(R.id.exitFullScreen);
        exitFullScreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips to the opposite orientation: landscape goes to sensor portrait, and
                // anything else goes to landscape.
                setRequestedOrientation(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                Handler autoRotateHandler = new Handler();
                // After 5 seconds the lock is lifted back to sensor rotation, so the device can
                // rotate freely again; without this the activity would stay fixed in the forced
                // orientation.
                autoRotateHandler.postDelayed(new Runnable() {
                    public void run() {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                    }
                }, 5000L);
            }
        });
        // Extract the video id from the URL
        Pattern compiledPattern = Pattern.compile("(?<=watch\\?v=|/videos/|embed\\/|youtu.be\\/|\\/v\\/|\\/e\\/|watch\\?v%3D|watch\\?rel=0\\?feature=player_embedded&v=|%2Fvideos%2F|embed%\u200C\u200B2F|youtu.be%2F|%2Fv%2F)[^#\\&\\?\\n]*");
        // The lookbehind keeps only the text after one of the listed markers, up to the first #,
        // &, ? or newline; for example, "watch?v=abc123&t=5" yields "abc123".
        Matcher matcher = compiledPattern.matcher(videoUrl);
        if (matcher.find())
            videoId = matcher.group();
        // Without a match, videoId is still null when it is copied here.
        currentVideoId = videoId;
        SharedPreferences preferences = getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE);
        String key = preferences.getString("y_key", null);
        // With no stored key the player is never initialized, so youTubePlayer stays null and the
        // playback controls do nothing.
        if (key != null) {
            YouTubePlayerView youTubePlayerView = findViewById(R.id.youTubeView);
            youTubePlayerView.initialize(key, this);
        }
        // FLAG_SECURE keeps the window's content out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    public void onClickHome(View view) {
        finish();
    }

    /**
     * The view argument is never read, which lets onLoaded call this with null. In landscape a tap
     * hides the overlay and always resumes, which pairs with the frame tap that shows the overlay
     * and pauses. In portrait the tap toggles on isPlaying and swaps the icon.
     */
    public void onClickPlay(View view) {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            controlLayout.setVisibility(View.GONE);
            seekBar.setVisibility(View.GONE);
            exitFullScreenButton.setVisibility(View.GONE);
            if (youTubePlayer != null)
                youTubePlayer.play();
        } else {
            if (youTubePlayer != null) {
                if (isPlaying) {
                    youTubePlayer.pause();
                    playButton.setImageResource(R.drawable.ic_play_arrow_white_24dp);
                    isPlaying = false;
                } else {
                    youTubePlayer.play();
                    playButton.setImageResource(R.drawable.ic_pause_white_24dp);
                    isPlaying = true;
                }
            }
        }
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
        youTubePlayer.setPlayerStateChangeListener(videoEventListener);
        youTubePlayer.setPlaybackEventListener(playbackEventListener);
        youTubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.CHROMELESS);
        // The video is cued only on a fresh start, at position 0 and without autoplay; playback
        // begins when onLoaded calls onClickPlay.
        if (!wasRestored) {
            if (currentVideoId != null && currentVideoId.length() > 0) {
                // Reset so that the portrait branch of onClickPlay, reached through onLoaded,
                // takes the play path.
                isPlaying = false;
                youTubePlayer.cueVideo(currentVideoId, 0);
            }
        }
        seekBar.setProgress(0);
        // The maximum is set again at the end of this method and in playbackEventListener.onPlaying,
        // so it
        // is refreshed once the player reports a duration.
        int totalDuration = youTubePlayer.getDurationMillis();
        seekBar.setMax(totalDuration);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser filters out the setProgress calls this class makes itself, such as
                // those from the seek buttons, so only a drag seeks the player.
                if (fromUser && CommonVideoPlayer.this.youTubePlayer != null) {
                    // The timer is cancelled on each drag step and restarted below, which gives a
                    // fresh full countdown after every move.
                    if (controlsTimer != null)
                        controlsTimer.cancel();
                    CommonVideoPlayer.this.youTubePlayer.seekToMillis(progress);
                    progressText.setVisibility(View.VISIBLE);
                    CommonVideoPlayer.this.seekBar.setProgress(progress);
                    // Example: progress 3725000 ms gives 1 hour, 62 % 60 = 2 minutes and 3725 % 60
                    // = 5 seconds, shown as 01:02:05.
                    String timeText = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(progress), TimeUnit.MILLISECONDS.toMinutes(progress) % TimeUnit.HOURS.toMinutes(1), TimeUnit.MILLISECONDS.toSeconds(progress) % TimeUnit.MINUTES.toSeconds(1));
                    progressText.setText(timeText);
                    startControlsCountDown(CommonVideoPlayer.this, CommonVideoPlayer.this.youTubePlayer.getDurationMillis());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The progress label appears only while dragging and hides once the finger lifts.
                progressText.setVisibility(View.INVISIBLE);
            }
        });

        // From here on, the controls that check this field start acting on the player.
        this.youTubePlayer = youTubePlayer;
        // MyCustomFrameLayout raises a click on release whatever its children do with the touch,
        // so this listener sees taps on the video itself.
        MyCustomFrameLayout frameLayout = findViewById(R.id.youTubeLyt);
        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap brings the controls back and pauses only in landscape, so the user can
                // seek before onClickPlay hides them again.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    controlLayout.setVisibility(View.VISIBLE);
                    seekBar.setVisibility(View.VISIBLE);
                    exitFullScreenButton.setVisibility(View.VISIBLE);
                    if (CommonVideoPlayer.this.youTubePlayer != null) {
                        CommonVideoPlayer.this.youTubePlayer.pause();
                    }
                }
            }
        });
        seekBar.setMax(this.youTubePlayer.getDurationMillis());
        updateDurationText();
    }

    /**
     * Assumes youTubePlayer is set; in this class it is called only after the assignment in
     * onInitializationSuccess.
     */
    public final void updateDurationText() {
        int duration = youTubePlayer.getDurationMillis();
        // Subtracting whole hours and minutes gives the same result as a remainder: 5400000 ms is
        // 1 h, 90 - 60 = 30 min and 5400 - 5400 = 0 s, shown as 01:30:00. Unlike the progress
        // text, this uses the default locale.
        durationText.setText(String.format(Locale.getDefault(), "%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(duration), TimeUnit.MILLISECONDS.toMinutes(duration) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(duration)), TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration))));
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
        // No retry follows, so youTubePlayer stays null and the controls stay inert until the
        // screen is closed.
        Toast.makeText(this, "Failed", Toast.LENGTH_LONG).show();
    }


    public YouTubePlayer.PlaybackEventListener playbackEventListener = new YouTubePlayer.PlaybackEventListener() {
        @Override
        public void onPlaying() {
            // Playing however it started, so the next portrait tap pauses.
            isPlaying = true;
            playButton.setImageResource(R.drawable.ic_pause_white_24dp);
            if (youTubePlayer != null) {
                // Each start or resume resets the bar's maximum and restarts the controls
                // countdown from the full duration.
                seekBar.setMax(youTubePlayer.getDurationMillis());
                startControlsCountDown(CommonVideoPlayer.this, youTubePlayer.getDurationMillis());
            }
        }

        @Override
        public void onPaused() {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Only the landscape icon turns grey; onClickPlay and onPlaying set the other
                // icons.
                playButton.setImageResource(R.drawable.ic_play_arrow_grey_24dp);
            }
            isPlaying = false;
            if (controlsTimer != null)
                controlsTimer.cancel();
        }

        @Override
        public void onStopped() {
            if (controlsTimer != null)
                controlsTimer.cancel();
        }

        @Override
        public void onBuffering(boolean isBuffering) {

        }

        @Override
        public void onSeekTo(int newPositionMillis) {
        }
    };

    /**
     * onVideoEnded shows the end layout. onLoaded calls onClickPlay(null).
     */
    public YouTubePlayer.PlayerStateChangeListener videoEventListener = new YouTubePlayer.PlayerStateChangeListener() {
        @Override
        public void onVideoEnded() {
            // Cancelled so that no countdown keeps running after the video has ended.
            if (controlsTimer != null) {
                controlsTimer.cancel();
            }
            videoEndLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public void onLoading() {

        }

        @Override
        public void onAdStarted() {

        }

        @Override
        public void onVideoStarted() {

        }

        @Override
        public void onLoaded(String videoId) {
            onClickPlay(null);
        }

        @Override
        public void onError(YouTubePlayer.ErrorReason errorReason) {
            // An error only stops the countdown; no message is shown.
            if (controlsTimer != null) {
                controlsTimer.cancel();
            }
        }
    };

    /**
     * Static, but tied to one activity through its argument. Cancelling first keeps a single live
     * timer, because an uncancelled one would keep ticking after the field is overwritten.
     */
    public static void startControlsCountDown(final CommonVideoPlayer videoPlayer, int totalDuration) {
        if (videoPlayer.controlsTimer != null) {
            videoPlayer.controlsTimer.cancel();
        }
        videoPlayer.controlsTimer = new ControlsTimer(videoPlayer, totalDuration, 1000L).start();
    }

    @Override
    public void onDestroy(){
        if (controlsTimer != null){
            controlsTimer.cancel();
        }
        // Both steps are null-checked because initialization may never have succeeded.
        if (youTubePlayer != null) {
            youTubePlayer.release();
        }
        // Undoes the mute set in onResume, even if onPause has already done so.
        AudioManager audioManager = (AudioManager) getBaseContext().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null){
            audioManager.setMicrophoneMute(false);
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        AudioManager audioManager = (AudioManager) getBaseContext().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.setMicrophoneMute(false);
        }
        // Registration is paired with onResume, so expiry broadcasts are handled only while this
        // screen is in front.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(expiryReceiver);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(expiryReceiver,
                new IntentFilter("task"));
        AudioManager audioManager = (AudioManager) getBaseContext().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            // The microphone stays muted for as long as the activity is resumed.
            audioManager.setMicrophoneMute(true);
        }
    }

    // Sends the user back to login when the stored session token no longer matches
    public BroadcastReceiver expiryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra("type")) {
                // Only a "task" broadcast with type 9 triggers the check, against the broadcast's token.
                if (intent.getIntExtra("type", 0) == 9) {
                    String token = intent.getStringExtra("token");
                    SharedPreferences preferences = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
                    // A missing stored token reads as "" and a broadcast without a token gives
                    // null, which never equals it, so both cases log the user out.
                    String exist = preferences.getString("token", "");
                    if (!exist.equals(token)) {
                        SharedPreferences.Editor editor = getSharedPreferences("user_and_institute_id", MODE_PRIVATE).edit();
                        // Clearing removes every value in this preferences file, including the ids
                        // and the player key, not only the token.
                        editor.clear();
                        editor.apply();
                        Intent intent2 = new Intent(CommonVideoPlayer.this, Login.class);
                        intent2.putExtra("isExpiredUser", true);
                        startActivity(intent2);
                        // finishAffinity closes this activity and those below it in the task,
                        // which leaves Login on top.
                        finishAffinity();
                    }
                }
            }
        }
    };

    public void seekBackward(View v) {
        if (youTubePlayer !=null){
            youTubePlayer.seekRelativeMillis(-10000);
            // The bar is moved to the time the player reports, and because this setProgress is not
            // fromUser it does not seek a second time.
            seekBar.setProgress(youTubePlayer.getCurrentTimeMillis());
        }
    }

    public void seekForward(View v) {
        if (youTubePlayer !=null){
            // Works like seekBackward, but 10 s ahead.
            youTubePlayer.seekRelativeMillis(10000);
            seekBar.setProgress(youTubePlayer.getCurrentTimeMillis());
        }
    }
}
