/*
 * Shows an announcement built from Intent extras and plays its attached audio with one of two
 * players, chosen in onStart by file extension. .ogg and .m4a files go to ExoPlayer through
 * initPlayer. Other files go to a MediaPlayer driven by a custom play button, a seek bar and a
 * one-second CountDownTimer in updateProgress. The flags playing, prepared, repeating and
 * resumeOnStart are shared by onClickPlay, onStop, onStart and the timer, so playback pauses in
 * onStop and carries on in onStart. A video URL adds a thumbnail that opens CommonVideoPlayer, and
 * onDestroy frees the timer and MediaPlayer, stops AudioService and unmutes the microphone.
 */
package com.alsavia.rankplus.Home.Announcements;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.squareup.picasso.Picasso;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.alsavia.rankplus.BaseActivity;
import com.alsavia.rankplus.Home.Audio.AudioService;
import com.alsavia.rankplus.Home.Videos.CommonVideoPlayer;
import com.alsavia.rankplus.R;

import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class AnnouncementDetails extends BaseActivity implements Player.EventListener {

    public String imageUrl;
    public ImageView playButton;
    /**
     * Each updateProgress call replaces this timer, and it is cancelled on pause and in onDestroy,
     * so only one countdown updates the seek bar at a time.
     */
    public CountDownTimer countDownTimer = null;
    public SeekBar seekBar;
    public MediaPlayer mediaPlayer = null;
    public RelativeLayout progressLayout;
    /**
     * playing tracks the MediaPlayer start/pause toggle in onClickPlay. repeating is read by both
     * players: the ExoPlayer listener on STATE_ENDED and the countdown's onFinish.
     */
    public boolean playing=false,repeating=false;
    /** Set once mediaPlayer has prepared; set by onStop when its audio was playing. */
    public boolean prepared=false,resumeOnStart=false;
    public SimpleExoPlayerView playerView;
    public SimpleExoPlayer exoPlayer;
    /**
     * One repeat icon per player layout; onClickRepeat sets both, so whichever layout is showing
     * has the current state.
     */
    public ImageView repeatButton,repeatExoButton;
    public TextView durationText;
    /**
     * audioUrl is a file name under the audio uploads path, and its extension decides which player
     * onStart uses.
     */
    public String audioUrl, videoUrl;



    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // STATE_READY hides the loading overlay. STATE_ENDED releases the player and builds a new one
        // through initPlayer, but only while repeat is on.
        if (playbackState == Player.STATE_READY){
            progressLayout.setVisibility(View.GONE);
        }else if (playbackState == Player.STATE_ENDED){
            if (repeating) {
                exoPlayer.release();
                initPlayer();
            }
        }
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, com.google.android.exoplayer2.trackselection.TrackSelectionArray trackSelections) {

    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {

    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters parameters) {

    }

    /**
     * In landscape the seek bar is hidden and play only starts; it does not flip playing or start
     * a countdown. In portrait each tap toggles between pause and play.
     */
    public void onClickPlay(View view) {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            seekBar.setVisibility(View.GONE);
            if (mediaPlayer != null && prepared){
                mediaPlayer.start();
            }
        }else{
            if (mediaPlayer!=null && prepared) {
                if (playing){
                    mediaPlayer.pause();
                    playButton.setImageResource(R.drawable.ic_play_arrow_white_24dp);
                    playing = false;
                    // A paused track has no end to count down to; play starts a new countdown.
                    if (countDownTimer != null){
                        countDownTimer.cancel();
                    }
                }else{
                    mediaPlayer.start();
                    playButton.setImageResource(R.drawable.ic_pause_white_24dp);
                    playing = true;
                    seekBar.setProgress(mediaPlayer.getCurrentPosition());
                    // The countdown runs for the time left in the track: a duration of 180000 ms
                    // at position 60000 ms gives a 120000 ms timer that ticks once a second.
                    updateProgress(mediaPlayer.getDuration()-mediaPlayer.getCurrentPosition());
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // MediaPlayer audio is paused with the screen and played on by onStart. playing is cleared
        // so the next tap in onClickPlay takes the start branch.
        if (exoPlayer != null){exoPlayer.release();}
        resumeOnStart=playing;
        if (playing){onClickPlay(null);}
        playing=false;
    }

    /**
     * For MediaPlayer audio, repeat takes effect in the countdown's onFinish. For ExoPlayer audio
     * it takes effect in onPlayerStateChanged on STATE_ENDED.
     */
    public void onClickRepeat(View view) {
        repeating=!repeating;
        repeatButton.setImageResource(repeating ? R.drawable.ic_repeat_green_24dp : R.drawable.ic_repeat_white_24dp);
        repeatExoButton.setImageResource(repeating ? R.drawable.ic_repeat_green_24dp : R.drawable.ic_repeat_white_24dp);
    }

    public void onClickVideo(View view) {
        Intent intent=new Intent(this,CommonVideoPlayer.class);
        intent.putExtra("video_url",videoUrl);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announcement_details);

        String title=getIntent().getStringExtra("title");
        String desc=getIntent().getStringExtra("description");
        imageUrl=getIntent().getStringExtra("image");
        String authorName=getIntent().getStringExtra("author");
        audioUrl=getIntent().getStringExtra("audioUrl");
        videoUrl=getIntent().getStringExtra("videoUrl");

        playerView=(SimpleExoPlayerView) findViewById(R.id.idExoPlayerVIew);
        progressLayout=(RelativeLayout) findViewById(R.id.progressLyt);

        TextView titleTV=(TextView) findViewById(R.id.title);
        TextView descriptionTV=(TextView) findViewById(R.id.description);
        TextView author=(TextView) findViewById(R.id.author);
        ImageView imageView=(ImageView) findViewById(R.id.image);
        repeatButton=(ImageView) findViewById(R.id.repeatBtn);
        repeatExoButton=(ImageView) findViewById(R.id.repeatExoBtn);
        titleTV.setText(title);
        descriptionTV.setText(desc);
        // The author line is hidden when the Intent has no author extra.
        if (authorName != null){
            author.setText(authorName);
        }else{
            author.setVisibility(View.GONE);
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        Picasso.get().load(imageUrl).into(imageView,null);
    }

    public void onClickHome(View view){
        finish();
    }

    @Override
    public void onStart() {
        super.onStart();
        // With no audio, neither audio layout is shown and the loading overlay is hidden straight
        // away.
        if (audioUrl != null && !audioUrl.isEmpty()) {
            // Only these two extensions use ExoPlayer; every other name, with or without an
            // extension, falls through to MediaPlayer.
            if (audioUrl.endsWith(".ogg") || audioUrl.endsWith(".m4a")){
                findViewById(R.id.audioExoLyt).setVisibility(View.VISIBLE);
                initPlayer();
            } else {
                findViewById(R.id.audioLyt).setVisibility(View.VISIBLE);
                progressLayout.setVisibility(View.GONE);
                seekBar = findViewById(R.id.seekBar);
                seekBar.setPadding(0,0,0,0);

                playButton = findViewById(R.id.playBtn);
                durationText = findViewById(R.id.durationTV);

            try {
                // onStart runs again after every onStop, so mediaPlayer is created and prepared
                // only when there is none. Later starts keep the existing player and its position.
                if (mediaPlayer == null) {
                    mediaPlayer = new MediaPlayer();
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mediaPlayer.setDataSource("https://media.example/my/uploads/audiofiles/" + audioUrl);
                    // Prepared off the UI thread: the bar gets its length and play works once it
                    // is ready. A player that fails is freed, so the next onStart builds another.
                    mediaPlayer.setOnPreparedListener(mp -> { prepared = true; seekBar.setMax(mp.getDuration()); });
                    mediaPlayer.setOnErrorListener((mp, what, extra) -> { mp.release(); mediaPlayer = null; prepared = false; return true; });
                    mediaPlayer.prepareAsync();
                } else {
                    progressLayout.setVisibility(View.GONE);
                }
            } catch (IOException e) {
                progressLayout.setVisibility(View.GONE);
                Log.e("Audio",e.getMessage(),e);
                mediaPlayer.release();
                mediaPlayer = null;
            }

            // On the first start prepared is still false, so the bar's max is 0 until
            // OnPreparedListener sets it. On later starts the prepared player's duration is used.
            seekBar.setProgress(0);
            int duration = prepared ? mediaPlayer.getDuration() : 0;
            seekBar.setMax(duration);
            // onStop cleared playing, so this onClickPlay call takes the start branch and resumes
            // where the audio stopped.
            if (resumeOnStart){onClickPlay(null);}

            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Only drags by the user seek. The timer's own setProgress calls arrive with
                    // fromUser false, so they never feed back into seekTo.
                    if (fromUser) {
                        if (mediaPlayer != null) {
                            // SEEK_CLOSEST exists from API 26 (O). Older devices use the
                            // one-argument seekTo.
                            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
                                mediaPlayer.seekTo(progress,MediaPlayer.SEEK_CLOSEST);
                            }else{
                                mediaPlayer.seekTo(progress);
                            }
                            AnnouncementDetails.this.seekBar.setProgress(progress);
                            // The countdown restarts with the time left after the jump, so
                            // onFinish lines up with the new position.
                            updateProgress(mediaPlayer.getDuration()-mediaPlayer.getCurrentPosition());
                        }
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
            }
        }else{
            progressLayout.setVisibility(View.GONE);
        }

        // The video thumbnail reuses the announcement image; tapping it runs onClickVideo with
        // videoUrl.
        if (videoUrl != null && !videoUrl.isEmpty()){
            findViewById(R.id.videoLyt).setVisibility(View.VISIBLE);
            ImageView videoImage=(ImageView) findViewById(R.id.videoImage);
            Picasso.get().load(imageUrl).into(videoImage,null);
        }
    }

    /**
     * Builds a new SimpleExoPlayer each call, attaches it to playerView and to this activity as
     * listener, and streams the uploads-path URL progressively with autoplay on. It is called from
     * onStart and again on STATE_ENDED while repeat is on.
     */
    public final void initPlayer() {
        com.google.android.exoplayer2.trackselection.DefaultTrackSelector trackSelector = new com.google.android.exoplayer2.trackselection.DefaultTrackSelector();
        DefaultLoadControl loadControl = new DefaultLoadControl();
        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(this);
        exoPlayer = new SimpleExoPlayer.Builder(this, renderersFactory).setTrackSelector(trackSelector).setLoadControl(loadControl).build();

        playerView.setPlayer(exoPlayer);

        exoPlayer.addListener(this);

        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, getResources().getString(R.string.app_name));
        com.google.android.exoplayer2.extractor.DefaultExtractorsFactory extractorsFactory = new com.google.android.exoplayer2.extractor.DefaultExtractorsFactory();

        Uri mp3Uri = Uri.parse("https://media.example/my/uploads/audiofiles/" + audioUrl);

        com.google.android.exoplayer2.source.MediaSource mp3Source = new com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).createMediaSource(com.google.android.exoplayer2.MediaItem.fromUri(mp3Uri));

        exoPlayer.prepare(mp3Source);
        exoPlayer.setPlayWhenReady(true);
    }

    public final void updateProgress(int duration){

        if (countDownTimer != null){
            countDownTimer.cancel();
        }
        // The ticks come every 1000 ms for the given length in milliseconds; the first tick
        // arrives at once.
        countDownTimer= new CountDownTimer(duration, 1000) {
            @Override
            public void onTick(long l) {
                if (mediaPlayer != null && mediaPlayer.isPlaying()){
                    seekBar.setProgress(mediaPlayer.getCurrentPosition());
                    int dur=mediaPlayer.getDuration();
                    // The text shows the total track length, not the position, as HH:MM:SS. For
                    // example, 3725000 ms gives 1 hour, 62 − 60 = 2 minutes and 3725 − 3720 = 5
                    // seconds, so "01:02:05".
                    durationText.setText(String.format(Locale.getDefault(), "%02d:%02d:%02d",
                            TimeUnit.MILLISECONDS.toHours(dur),
                            TimeUnit.MILLISECONDS.toMinutes(dur) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(dur)),
                            TimeUnit.MILLISECONDS.toSeconds(dur) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(dur))));
                    if (!mediaPlayer.isPlaying()){
                        playButton.setImageResource(R.drawable.ic_play_arrow_white_24dp);
                        playing = false;
                        countDownTimer.cancel();
                    }
                }
            }

            @Override
            public void onFinish() {
                playButton.setImageResource(R.drawable.ic_play_arrow_white_24dp);
                playing = false;
                if (repeating){
                    onClickPlay(null);
                }
            }


        }.start();


    }

    @Override
    public void onDestroy() {
        // The timer is cancelled first so that no tick runs against the player released just
        // below.
        if (countDownTimer != null){
            countDownTimer.cancel();
        }
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
            playing = false;
        }
        // Stops AudioService and undoes any microphone mute when the screen is destroyed.
        stopService(new Intent(this, AudioService.class));
        AudioManager audioManager =  (AudioManager) getBaseContext().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager  != null){
            audioManager.setMicrophoneMute(false);
        }
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(sessionReceiver);
        super.onDestroy();
    }
}
