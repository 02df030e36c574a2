/*
 * Plays one audio item with ExoPlayer and shows its heading, a collapsible description, its upload
 * age, an optional end time and a comment thread. The item comes from Intent extras, and the user
 * and institute ids, names and images come from the "user_and_institute_id" preferences.
 * CommentPresenter loads and posts comments, and this activity implements CommentView to take the
 * results. The player exists only between onStart (initPlayer) and onStop (releasePlayer). While
 * resumed, the microphone is muted, AudioService is stopped and expiryReceiver listens for "task"
 * broadcasts.
 */
package com.alsavia.rankplus.Home.Audio;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.exam.core.home.videos.CommentAdapter;
import app.exam.core.home.videos.CommentPresenter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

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
import com.alsavia.rankplus.Login.Login;
import com.alsavia.rankplus.Model.Comment;
import com.alsavia.rankplus.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AudioExoPlayer extends AppCompatActivity implements CommentPresenter.CommentView, Player.EventListener {

    public SimpleExoPlayerView playerView;
    public SimpleExoPlayer exoPlayer;
    /**
     * audioId keys both loading and posting comments, and an audioType of 1 adds the end-time row.
     */
    public int audioId, userId, instituteId, audioType;
    public String thumbnail, audioUrl, heading, description, endTime;
    public CommentAdapter adapter;
    public RelativeLayout progressLayout;
    public EditText commentInput;
    public CommentPresenter presenter;
    public ImageButton sendButton;
    public TextView headingView, descriptionView;
    public ImageView moreImage;

    /**
     * Toggled by onClickDescription; read by updateDescription to show the description whole or
     * cut short.
     */
    public boolean expanded = false;

    /**
     * The player is released before finish, rather than waiting for onStop.
     */
    public void onClickBack(View view){
        releasePlayer();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_exo_player);

        playerView = findViewById(R.id.idExoPlayerVIew);
        progressLayout = findViewById(R.id.progressLyt);


        audioId = getIntent().getIntExtra("id",0);
        getIntent().getIntExtra("sub_id",0);
        thumbnail = getIntent().getStringExtra("thumbnail");
        // The "video_url" extra holds the audio file name, and it is stored as a full URL so that
        // initPlayer can parse it directly.
        audioUrl = "https://media.example/my/uploads/audiofiles/" + getIntent().getStringExtra("video_url");
        heading = getIntent().getStringExtra("heading");
        description = getIntent().getStringExtra("description");
        getIntent().getIntExtra("bmStatus",0);
        endTime = getIntent().getStringExtra("end_time");
        audioType = getIntent().getIntExtra("type",0);
        final String uploadTime = getIntent().getStringExtra("upload_time");

        headingView = findViewById(R.id.text1);
        descriptionView = findViewById(R.id.description);
        sendButton = findViewById(R.id.sendBtn);
        moreImage = findViewById(R.id.moreIV);

        // A description extra is required; a null one throws here. The arrow is hidden when the
        // text is short enough to show whole.
        if (description.length() <= 100) {
            moreImage.setVisibility(View.GONE);
        }

        SharedPreferences preferences = getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE);
        String userImage = preferences.getString("user_image",null);
        String instituteImage = preferences.getString("insti_image",null);
        String userName = preferences.getString("user_name",null);
        String instituteName = preferences.getString("insti_name",null);
        // When nothing is stored, both ids default to 0.
        userId = preferences.getInt("user_id",0);
        instituteId = preferences.getInt("institute_id",0);

        // Setting lyt elements

        headingView.setText(heading);
        updateDescription();

        // Type 1 items show only the clock part of endTime: a "yyyy-MM-dd HH:mm:ss" value is shown
        // as its "HH:mm:ss" part.
        if (audioType == 1){
            LinearLayout limitLY = findViewById(R.id.endTimeLyt);
            TextView limitTV = findViewById(R.id.endTimeTV);
            limitLY.setVisibility(View.VISIBLE);
            String isoFormat = "yyyy-MM-dd HH:mm:ss";
            String timeFormat = "HH:mm:ss";
            SimpleDateFormat sdf = new SimpleDateFormat(isoFormat);
            SimpleDateFormat sdf2 = new SimpleDateFormat(timeFormat);
            String limit="";
            try {
                // Both uploadTime and endTime must be present, though only endTime is parsed. If
                // parsing fails, limit stays empty and the row shows no text.
                if (uploadTime != null && endTime != null){
                    Date date1 = sdf.parse(endTime);
                    if (date1 != null){
                        limit = sdf2.format(date1);
                    }
                }
            } catch (ParseException ignored) {
            }
            limitTV.setText(limit);
        }

        String isoFormat = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(isoFormat);
        Date date2 = null;
        try {
            if (uploadTime != null){
                date2 = sdf.parse(uploadTime);
            }
        } catch (ParseException ignored) {
        }
        // The upload time is shown as an abbreviated phrase relative to now; a missing or
        // unparsable uploadTime leaves the view untouched.
        if (date2 != null){
            TextView timeStamp = findViewById(R.id.uploadTime);
            long now = new Date().getTime();
            timeStamp.setText(DateUtils.getRelativeTimeSpanString(date2.getTime(),now,0,DateUtils.FORMAT_ABBREV_ALL));
        }


        // The adapter starts with an empty list; showComments replaces it when comments arrive.
        adapter = new CommentAdapter(new ArrayList<Comment>(), userImage, instituteImage, userName, instituteName);
        presenter = new CommentPresenter();
        commentInput = findViewById(R.id.addCommentET);

        commentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The send button shows only while the input has text.
                sendButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });

        // Building the layout
        ImageView thumb = findViewById(R.id.audioImage);
        ImageView profile = findViewById(R.id.profileimg);
        String url = "https://media.example/my/uploads/audio/crop/" + thumbnail;
        String profileUrl = "https://media.example/my/uploads/student_reg/" + userImage;

        Picasso.get().load(url).into(thumb,null);
        Picasso.get().load(profileUrl).into(profile,null);

        RecyclerView recyclerView = findViewById(R.id.commentsRV);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // The first comment load runs at creation; onCommentPosted reloads the list after each
        // post.
        presenter.loadComments(this,audioId, userId);
    }

    /**
     * A collapsed description over 100 characters shows its first 99 characters plus "...": 150
     * characters become 102. Text of 100 characters or fewer is always shown whole.
     */
    public void updateDescription(){
        if (expanded || description.length() <= 100) {
            descriptionView.setText(description);
        }else {
            descriptionView.setText(description.substring(0,99)+"...");
        }
    }

    public void onClickHome(View view){
        finish();
    }

    @Override
    public void onNewIntent(Intent intent){
        super.onNewIntent(intent);
        if (intent != null) {
            intent.getAction();
        }
    }

    private void initPlayer() {
        com.google.android.exoplayer2.trackselection.DefaultTrackSelector trackSelector = new com.google.android.exoplayer2.trackselection.DefaultTrackSelector();
        DefaultLoadControl loadControl = new DefaultLoadControl();
        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(this);
        exoPlayer = new SimpleExoPlayer.Builder(this, renderersFactory).setTrackSelector(trackSelector).setLoadControl(loadControl).build();

        playerView.setPlayer(exoPlayer);

        exoPlayer.addListener(this);

        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, getResources().getString(R.string.app_name));
        com.google.android.exoplayer2.extractor.DefaultExtractorsFactory extractorsFactory = new com.google.android.exoplayer2.extractor.DefaultExtractorsFactory();


        Uri mp3Uri = Uri.parse(audioUrl);

        com.google.android.exoplayer2.source.MediaSource mp3Source = new com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).createMediaSource(com.google.android.exoplayer2.MediaItem.fromUri(mp3Uri));

        exoPlayer.prepare(mp3Source);
        exoPlayer.setPlayWhenReady(true);
    }

    @Override
    public void onStart() {
        // Each start builds a new player, so playback after returning to the screen begins from
        // the start of the track.
        super.onStart();
        initPlayer();
    }

    @Override
    public void onStop() {
        super.onStop();
        releasePlayer();
    }

    public final void releasePlayer() {
        if (exoPlayer != null) {
            exoPlayer.release();
        }
    }

    @Override
    public void showComments(List<Comment> comments) {
        // A null or empty result leaves the list already shown in place.
        if (comments != null && comments.size() > 0){
            adapter.comments = comments;
            adapter.notifyDataSetChanged();
        }
    }

    public void onClickDescription(View view) {
        if (description != null && description.length() > 0){
            expanded = !expanded;
            updateDescription();
            moreImage.setImageResource(expanded ? R.drawable.arrow_up_24 : R.drawable.arrow_24_down);
        }
    }

    public void onClickSend(View view) {
        if (commentInput.getText().length()>0) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            View view1 = this.getCurrentFocus();
            // With no focused view, a new View stands in so that hideSoftInputFromWindow still
            // gets a window token to use.
            if (view1 == null) view1 = new View(this);
            if (imm != null) imm.hideSoftInputFromWindow(view1.getWindowToken(), 0);
            presenter.postComment(this, audioId, userId, instituteId, commentInput.getText().toString());
            // The typed text stays in the box until onCommentPosted clears it and reloads the
            // comments.
            sendButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCommentPosted(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        commentInput.setText("");
        commentInput.clearFocus();
        presenter.loadComments(this, audioId, userId);
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Unlike AnnouncementDetails, no repeat here; only STATE_READY is handled, to hide the loading
        // overlay.
        if (playbackState == Player.STATE_READY){
            progressLayout.setVisibility(View.GONE);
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
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Dropped first, so that after any number of resumes the receiver is registered once.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(expiryReceiver);
        LocalBroadcastManager.getInstance(this).registerReceiver(expiryReceiver, new IntentFilter("task"));
        try {
            // Stopping AudioService here keeps it from playing alongside this player; any
            // exception from the call is ignored.
            stopService(new Intent(this, AudioService.class));
        }catch (Exception ignored){}
        AudioManager audioManager = (AudioManager) getBaseContext().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager  != null){
            // The microphone stays muted while this screen is in the foreground; onPause and
            // onDestroy unmute it.
            audioManager.setMicrophoneMute(true);
        }
    }
    @Override
    public void onPause() {
        AudioManager audioManager =  (AudioManager) getBaseContext().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager  != null){
            audioManager.setMicrophoneMute(false);
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Releases the player again and repeats the cleanup done in onPause and onStop, for the
        // case where the activity is destroyed directly.
        releasePlayer();
        stopService(new Intent(this, AudioService.class));
        AudioManager audioManager =  (AudioManager) getBaseContext().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager  != null){
            audioManager.setMicrophoneMute(false);
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(expiryReceiver);
        super.onDestroy();
    }

    /**
     * A type 9 broadcast compares its "token" against the stored token. On mismatch it wipes all
     * stored user and institute data, opens Login with isExpiredUser, and finishAffinity closes
     * this task's activities.
     */
    public BroadcastReceiver expiryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra("type")) {
                if (intent.getIntExtra("type", 0) == 9) {
                    String token = intent.getStringExtra("token");
                    SharedPreferences preferences = getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE);
                    String expToke = preferences.getString("token","");
                    // A broadcast with no token gives null here, and equals(null) is false, so
                    // that also leads to the wipe and the Login screen.
                    if (!expToke.equals(token)) {
                        getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE).edit().clear().apply();
                        Intent in = new Intent(AudioExoPlayer.this, Login.class);
                        in.putExtra("isExpiredUser",true);
                        startActivity(in);
                        finishAffinity();
                    }
                }
            }else {
                intent.hasExtra("audio");
            }
        }
    };

}
