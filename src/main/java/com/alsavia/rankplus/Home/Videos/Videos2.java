/*
 * Plays one YouTube video in a chromeless player driven by this screen's own controls, and shows
 * the video's title, description, thumbnail, upload time and comment thread. onCreate reads the
 * intent extras and stored preferences, extracts the video id from the URL into the static
 * videoId, and starts player initialization only when a stored key exists. onInitializationSuccess
 * then wires the listeners and cues the video, and the loaded callback starts playback. The
 * playback listener restarts a VideoCountDownTimer on play and cancels it on pause, stop, end,
 * error or user seek. Comments go through CommentPresenter, which answers through showComments and
 * onCommentPosted, and while resumed the microphone is muted and a local broadcast receiver
 * watches for a session-token change.
 */
package com.alsavia.rankplus.Home.Videos;

import android.annotation.SuppressLint;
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
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.exam.core.home.videos.CommentAdapter;
import app.exam.core.home.videos.CommentPresenter;
import app.exam.core.home.videos.VideoCountDownTimer;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.alsavia.rankplus.Login.Login;
import com.alsavia.rankplus.Model.Comment;
import com.alsavia.rankplus.R;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The activity is both the comment view and the player initialization listener, so it passes
 * itself to CommentPresenter and to YouTubePlayerView.initialize.
 */
@SuppressWarnings("FieldCanBeLocal")
public class Videos2 extends YouTubeBaseActivity implements CommentPresenter.CommentView,YouTubePlayer.OnInitializedListener{

    /**
     * Holds the single running timer. restartTimer replaces it, and it is cancelled on pause,
     * stop, video end, player error, user seek and destroy.
     */
    public CountDownTimer countDownTimer=null;

    public String endTime;
    /**
     * Static, so every instance shares it, and it holds whatever the latest onCreate wrote.
     * onInitializationSuccess cues it only when it is non-null and non-empty.
     */
    public static String videoId = "";
    /**
     * Portrait play/pause state. onClickPlay flips it, onPlaying sets it true and onPaused sets it
     * false, so it follows the player even when playback starts another way.
     */
    public boolean isPlaying;

    public TextView closeButton;

    public SeekBar seekBar;

    public ImageButton playButton;

    public LinearLayout controlLayout;
    public LinearLayout videoEndLayout;

    public ImageButton exitFullScreenButton;

    public TextView progressView;
    public TextView durationView;

    public String description, heading, thumbnail, videoUrl;
    public TextView titleView;
    public TextView descriptionView;
    public ImageView thumbnailView;

    /**
     * Stays null when the URL pattern finds no match, and videoId then becomes null too.
     */
    public String videoKey;

    public ImageButton sendButton;
    public EditText commentEditText;

    /**
     * Null until initialization succeeds, and also when no player key is stored. The handlers
     * check it for null before use; updateDurationText runs only after it has been set.
     */
    public YouTubePlayer player;

    public CommentAdapter commentAdapter;
    public CommentPresenter commentPresenter;
    /**
     * videoDbId comes from the "id" extra, and the two ids come from preferences, all defaulting
     * to 0. They are passed unchanged to every CommentPresenter call.
     */
    public int videoDbId,userId,instituteId;
    /**
     * A value of 1 turns on the end-time row in onCreate.
     */
    public int videoType;

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {

        // Teardown mirrors setup: stop the timer, release the player, and lift the microphone mute
        // that onResume set, all before the base class finishes.
        if (countDownTimer!=null){
            countDownTimer.cancel();
        }

        if (player != null) {
            player.release ();
        }
        final AudioManager audiomanager = (AudioManager) getBaseContext().getSystemService(Context.AUDIO_SERVICE);
        if (audiomanager != null) {
            audiomanager.setMicrophoneMute (false);
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {

        // Undoes the onResume mute and unregisters the receiver, so the mute and the logout check
        // apply only while this screen is in the foreground.
        final AudioManager audiomanager = (AudioManager) getBaseContext().getSystemService(Context.AUDIO_SERVICE);
        if (audiomanager != null) {
            audiomanager.setMicrophoneMute (false);
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();

        // Registered here and unregistered in onPause, so each resume adds exactly one
        // registration. Only local broadcasts with action "task" arrive.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver,new IntentFilter("task"));

        final AudioManager audiomanager = (AudioManager) getBaseContext().getSystemService(Context.AUDIO_SERVICE);
        if (audiomanager != null) {
            audiomanager.setMicrophoneMute (true);
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult error) {
        // The player field stays null after this, so play, seek and close do nothing.
        Toast.makeText(this, "Failed", Toast.LENGTH_LONG).show();
    }



    @Override
    public void showComments(List<Comment> comments) {

        // A null or empty result leaves the list already on screen, so a reload can never clear
        // it.
        if (comments!=null && comments.size()>0){
            // The adapter takes the presenter's list by reference, so later changes to that list
            // also show up after the next notify.
            commentAdapter.comments = comments;
            commentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCommentPosted(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        // Clearing the text fires the TextWatcher, which hides the send button again.
        commentEditText.setText("");
        commentEditText.clearFocus();
        // Reloads the whole thread so the new comment appears.
        commentPresenter.loadComments(this,videoDbId,userId);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, final YouTubePlayer player, boolean wasRestored) {
        // The listeners are attached before cueing. The resulting onLoaded then reaches
        // playerStateListener, which starts playback through onClickPlay(null).
        player.setPlayerStateChangeListener(playerStateListener);

        player.setPlaybackEventListener(playerListener);

        // Chromeless hides YouTube's own controls, so playButton, seekBar and the time labels are
        // the only controls.
        player.setPlayerStyle(YouTubePlayer.PlayerStyle.CHROMELESS);

        // A restored player keeps its own video, so the video is cued only on a fresh start.
        if (!wasRestored) {
            if (videoId != null && videoId.length()>0) {
                isPlaying = false;
                player.cueVideo(videoId);
            }
        }

            seekBar.setProgress(0);
            int totalDuration = player.getDurationMillis ();
            // onPlaying sets the max again from the player, so the bar's range is refreshed once
            // playback actually runs.
            seekBar.setMax (totalDuration);
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Only user drags act here. The setProgress call below re-enters this method
                    // with fromUser false, and this guard stops that from recursing.
                    if (fromUser && Videos2.this.player != null) {
                        if (countDownTimer!=null){
                            countDownTimer.cancel();
                        }
                        Videos2.this.player.seekToMillis(progress);
                        progressView.setVisibility(View.VISIBLE);
                        Videos2.this.seekBar.setProgress (progress);

                        // Hours, minutes and seconds from milliseconds; for example 3,725,000 ms
                        // gives 1 h, 62 % 60 = 2 min, 3725 % 60 = 5 s, shown as 01:02:05.
                        String progressString = String.format("%02d:%02d:%02d",
                                TimeUnit.MILLISECONDS.toHours(progress),
                                TimeUnit.MILLISECONDS.toMinutes(progress) % TimeUnit.HOURS.toMinutes(1),
                                TimeUnit.MILLISECONDS.toSeconds(progress) % TimeUnit.MINUTES.toSeconds(1));
                        progressView.setText(progressString);
                        // The timer restarts with the full duration, not the time left after the
                        // seek.
                        restartTimer(Videos2.this, Videos2.this.player.getDurationMillis());
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // The progress label shows only while the thumb is being dragged.
                    progressView.setVisibility(View.INVISIBLE);
                }
            });
        // The parameter shadows the field in this method; from here on Videos2.this.player refers
        // to the same player.
        Videos2.this.player = player;
        MyCustomFrameLayout fl_container = findViewById(R.id.youTubeLyt);

        fl_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // In landscape a tap on the video pauses it and reveals the controls; in
                    // portrait taps on the container do nothing.
                    if (getResources().getConfiguration().orientation ==  Configuration.ORIENTATION_LANDSCAPE) {
                        controlLayout.setVisibility (View.VISIBLE);
                        seekBar.setVisibility (View.VISIBLE);
                        exitFullScreenButton.setVisibility (View.VISIBLE);
                        if (Videos2.this.player != null) {
                            Videos2.this.player.pause ();
                        }
                    }
            }
        });

            seekBar.setMax (Videos2.this.player.getDurationMillis());
            // Sets the total-duration label once, from the player's duration at this point.
            updateDurationText();
    }


    /**
     * Cancels any previous timer first, so calls from the seek bar and onPlaying never leave two
     * timers running. The new one is started and stored so later callbacks can cancel it.
     */
    public static void restartTimer(Videos2 videos, int millisUntilFinished) {
        if (videos.countDownTimer!=null){
            videos.countDownTimer.cancel();
        }
        videos.countDownTimer = new VideoCountDownTimer(videos,millisUntilFinished, 1000L).start();
    }


    public YouTubePlayer.PlaybackEventListener playerListener = new YouTubePlayer.PlaybackEventListener() {
        @Override
        public void onPlaying() {
            // Playing however it started, so the next portrait tap pauses.
            isPlaying = true;
            playButton.setImageResource(R.drawable.ic_pause_white_24dp);
            if (player!=null){
                seekBar.setMax (player.getDurationMillis());
                // Each start of playback restarts the timer from the full duration.
                restartTimer(Videos2.this, player.getDurationMillis());
            }
        }

        @Override
        public void onPaused() {
                // Only the landscape icon is set here; in portrait onClickPlay sets the icon
                // itself.
                if (getResources().getConfiguration().orientation ==  Configuration.ORIENTATION_LANDSCAPE) {
                    playButton.setImageResource (R.drawable.ic_play_arrow_grey_24dp);
                }
            isPlaying = false;
            if (countDownTimer!=null){
                countDownTimer.cancel();
            }
        }

        @Override
        public void onBuffering(boolean b) {

        }

        @Override
        public void onStopped() {
            if (countDownTimer!=null){
                countDownTimer.cancel();
            }
        }

        @Override
        public void onSeekTo(int time) {

        }
    };

    public YouTubePlayer.PlayerStateChangeListener playerStateListener = new YouTubePlayer.PlayerStateChangeListener() {
        @Override
        public void onLoading() {
        }

        @Override
        public void onLoaded(String s) {
            // Playback starts automatically once the cued video loads; the view argument is unused
            // by onClickPlay.
            onClickPlay(null);
        }

        @Override
        public void onAdStarted() {

        }

        @Override
        public void onVideoStarted() {

        }

        @Override
        public void onVideoEnded() {
            if (countDownTimer!=null){
                countDownTimer.cancel();
            }
            videoEndLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public void onError(YouTubePlayer.ErrorReason errorReason) {
            if (countDownTimer!=null){
                countDownTimer.cancel();
            }
        }
    };


    public final void updateDurationText() {
        // Same h:m:s split as the seek label, done by subtraction instead of modulo; for example
        // 5,430,000 ms gives 1 h, 90 − 60 = 30 min, 5430 − 5400 = 30 s, shown as 01:30:30.
        durationView.setText(String.format(Locale.getDefault(), "%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(player.getDurationMillis()),
                TimeUnit.MILLISECONDS.toMinutes(player.getDurationMillis()) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(player.getDurationMillis())),
                TimeUnit.MILLISECONDS.toSeconds(player.getDurationMillis()) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(player.getDurationMillis()))));
    }

    public void onClickHome(View view) {
        finish();
    }

    public void onClickPlay(View view) {
            // In landscape this always plays and hides the overlay that a tap on the video
            // revealed. In portrait it toggles on isPlaying.
            if (getResources().getConfiguration().orientation ==  Configuration.ORIENTATION_LANDSCAPE) {
                controlLayout.setVisibility (View.GONE);
                seekBar.setVisibility (View.GONE);
                exitFullScreenButton.setVisibility (View.GONE);
                if (player != null) {
                    player.play ();
                }
            } else {
                if (player != null) {
                    if (isPlaying) {
                        player.pause ();
                                playButton.setImageResource(R.drawable.ic_play_arrow_white_24dp);
                        isPlaying = false;
                    } else {
                        player.play ();
                                playButton.setImageResource(R.drawable.ic_pause_white_24dp);
                        isPlaying = true;
                    }
                }
            }
    }

    public void onClickSend(View view) {
        // An empty field does nothing.
        if (commentEditText.getText().length()>0){
            InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            View v = getCurrentFocus();
            // A fresh View stands in when nothing has focus, so getWindowToken has an object to
            // call.
            if (v == null)
                v = new View(this);
            if (inputManager != null) {
                inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
            commentPresenter.postComment(this,videoDbId,userId,instituteId,commentEditText.getText().toString());
            // The TextWatcher shows the button again on the next edit.
            sendButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videos2);

        // Missing int extras become 0 and missing string extras become null.
        videoDbId = getIntent().getIntExtra("id",0);
        int subId = getIntent().getIntExtra("sub_id",0);
        thumbnail = getIntent().getStringExtra("thumbnail");
        videoUrl = getIntent().getStringExtra("video_url");
        heading = getIntent().getStringExtra("heading");
        description = getIntent().getStringExtra("description");
        int isFavorite = getIntent().getIntExtra("bmStatus",0);
        endTime = getIntent().getStringExtra("end_time");
        videoType = getIntent().getIntExtra("type",0);
        String uploadTime = getIntent().getStringExtra("upload_time");

        // for full screen youtube video
        seekBar=findViewById(R.id.seekBar);
        seekBar.setPadding(0,0,0,0);

        playButton = findViewById(R.id.playBtn);

        progressView = findViewById(R.id.progressTV);
        durationView = findViewById(R.id.durationTV);

        controlLayout = findViewById(R.id.controlLyt);
        videoEndLayout = findViewById(R.id.videoEndLyt);
        closeButton=findViewById(R.id.closeBtn);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing works only once the player exists; if initialization failed, this button
                // does nothing.
                if (Videos2.this.player != null){
                    finish();
                }
            }
        });

        titleView = findViewById(R.id.text1);
        descriptionView = findViewById(R.id.description);

        thumbnailView = findViewById(R.id.image1);

        sendButton = findViewById(R.id.sendBtn);

        // toggles between portrait and landscape, then hands orientation back to the sensor
        exitFullScreenButton=findViewById(R.id.exitFullScreen);
        exitFullScreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Locks to the opposite orientation of the current one: sensor portrait when
                // landscape, landscape otherwise.
                setRequestedOrientation(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT:ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

                // Five seconds later the lock is lifted. The Handler is bound to the thread that
                // runs onCreate, so the runnable runs there too.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                    }
                },5000L);
            }
        });

        // extracts the YouTube video id from the various URL forms
        Matcher matcher = Pattern.compile("(?<=watch\\?v=|/videos/|embed\\/|youtu.be\\/|\\/v\\/|\\/e\\/|watch\\?v%3D|watch\\?rel=" +
                "0\\?feature=player_embedded&v=|%2Fvideos%2F|embed%\u200C\u200B2F|youtu.be%2F|%2Fv%2F)[^#\\&\\?\\n]*").matcher(videoUrl);
        // Requires the video_url extra, since Pattern.matcher throws on null. The first match is
        // the text after a known prefix, up to a #, &, ? or newline.
        if (matcher.find())
            videoKey = matcher.group();

        // Written to the static field that onInitializationSuccess reads.
        videoId = videoKey;

        SharedPreferences preferences = getSharedPreferences("user_and_institute_id",MODE_PRIVATE);
        // Without a stored y_key the player view is never initialized and the player stays null.
        String youtubeKey = preferences.getString("y_key",null);
        final String userImage = preferences.getString("user_image",null);
        final String instiImage = preferences.getString("insti_image",null);
        final String userName = preferences.getString("user_name",null);
        final String instiName = preferences.getString("insti_name", null);
        userId = preferences.getInt("user_id",0);
        instituteId = preferences.getInt("institute_id",0);

        if (youtubeKey!=null){
            YouTubePlayerView youTubePlayerView = (YouTubePlayerView) this.findViewById(R.id.youTubeView);
            youTubePlayerView.initialize(youtubeKey, this);
        }

        titleView.setText(heading);
        descriptionView.setText(description);

        // The thumbnail extra is appended to a fixed base path, and Picasso loads it with no
        // callback.
        Picasso.get().load("https://media.example/my/uploads/videos/"+thumbnail).into(thumbnailView, null);

        if (videoType == 1) {
            LinearLayout eTimeLyt = findViewById(R.id.endTimeLyt);
            TextView eTimeTv = findViewById(R.id.endTimeTV);
            String formattedEndTime = "";

            @SuppressLint("SimpleDateFormat")
            SimpleDateFormat psdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            @SuppressLint("SimpleDateFormat")
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
            // The end time is formatted only when upload_time is also present. A parse failure
            // leaves the string empty, which keeps the row hidden. The "yyyy-MM-dd HH:mm:ss" input
            // is reduced to its HH:mm:ss part.
            if (uploadTime != null) {
                try {
                    if (endTime != null) {
                        Date dateObj = psdf.parse(endTime);
                        if (dateObj != null) {
                            formattedEndTime = sdf.format(dateObj);
                        }
                    }
                } catch (ParseException ignored) {
                }
            }
            eTimeTv.setText(formattedEndTime);
            if (!formattedEndTime.isEmpty()) {
                eTimeLyt.setVisibility(View.VISIBLE);
            }
        }

        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat psdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date tm = null;
        // A missing or unparseable upload_time leaves tm null and the upload-time view untouched.
        if (uploadTime != null) {
            try {
                tm = psdf.parse(uploadTime);
            } catch (ParseException ignored) {
            }
        }
        if(tm!=null){
            TextView time = findViewById(R.id.uploadTime);
            // Relative to now, with a minimum resolution of 0 and abbreviated units.
            CharSequence t = DateUtils.getRelativeTimeSpanString(tm.getTime(), (new Date()).getTime(), 0, DateUtils.FORMAT_ABBREV_ALL);
            time.setText(t);
        }
        // The adapter starts empty and gets the stored user and institute names and images, which
        // may be null.
        commentAdapter = new CommentAdapter(new ArrayList<Comment>(),userImage,instiImage,userName,instiName);
        commentPresenter = new CommentPresenter();
        commentEditText = findViewById(R.id.addCommentET);
        commentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The send button shows only while the field holds text.
                sendButton.setVisibility(editable.length()>0?View.VISIBLE:View.GONE);
            }
        });
        ImageView profileImage=findViewById(R.id.profileimg);
        Picasso.get().load("https://media.example/my/uploads/student_reg/"+userImage).into(profileImage, null);

        RecyclerView commentsRecycler = findViewById(R.id.commentsRV);
        commentsRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        commentsRecycler.setAdapter(commentAdapter);

        // FLAG_SECURE blocks screenshots and screen recording of this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);



        // First load of the thread; results arrive through showComments.
        commentPresenter.loadComments(this,videoDbId,userId);
    }

    public void seekBackward(View view) {
        if (player != null) {
            // Skips 10,000 ms back, and seekForward skips the same amount forward; the bar is then
            // moved to the player's reported position.
            player.seekRelativeMillis(-10000);
            seekBar.setProgress (player.getCurrentTimeMillis ());
        }
    }

    public void seekForward(View view) {
        if (player != null) {
            player.seekRelativeMillis(10000);
            seekBar.setProgress (player.getCurrentTimeMillis ());
        }
    }

    // logs the user out when the session token was replaced elsewhere
    public BroadcastReceiver receiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only broadcasts whose type extra is 9 are acted on.
            if (intent.hasExtra("type")){
                if (intent.getIntExtra("type",0)==9){
                    // A stored token that differs from the broadcast's logs the user out.
                    String token = intent.getStringExtra("token");
                    SharedPreferences preferences = getSharedPreferences("user_and_institute_id",MODE_PRIVATE);
                    String myToken = preferences.getString("token","");
                    // A null token extra also logs out, because the stored value, "" when absent,
                    // never equals null.
                    if (!myToken.equals(token)){
                        // Clears the whole preferences file, including the user and institute ids
                        // and the player key.
                        preferences.edit().clear().apply();
                        Intent intent1 = new Intent(Videos2.this,Login.class);
                        intent1.putExtra("isExpiredUser",true);
                        startActivity(intent1);
                        // finishAffinity closes every activity in this task below as well, so
                        // Login is left alone on top.
                        finishAffinity();
                    }
                }
            }
        }
    };
}
