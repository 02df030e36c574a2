/*
 * Streams one audio lesson and shows its title, description, upload time and comment thread.
 * onCreate prepares a MediaPlayer on the UI thread, sizes the seek bar from its duration and
 * starts playback. A CountDownTimer then refreshes the seek bar and time labels once a second, and
 * every action that moves or resumes playback restarts that timer with the remaining milliseconds.
 * The click handlers, the local broadcast receiver and the notification intents in onNewIntent all
 * share isPlaying, mediaPlayer and progressTimer. releasePlayer nulls the player, so later
 * handlers skip it. Going to the background while playing starts AudioService for a notification,
 * and onResume stops it again.
 */
package com.alsavia.rankplus.Home.Audio;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.util.Log;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import app.exam.core.home.videos.CommentAdapter;
import app.exam.core.home.videos.CommentPresenter;

import com.alsavia.rankplus.Login.Login;
import com.alsavia.rankplus.Model.Comment;
import com.alsavia.rankplus.R;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Serves as the CommentView of CommentPresenter: loadComments answers through showComments, and
 * postComment answers through onCommentPosted or showToast.
 */
public class AudioPlayer extends AppCompatActivity implements CommentPresenter.CommentView{

    public String thumbnail;
    public String audioUrl;
    public String heading;
    public String description,endTime;

    /**
     * When false and the description has more than 100 characters, only its first 99 characters
     * plus "..." are shown.
     */
    public boolean descriptionExpanded=false;
    public TextView descriptionView,titleView,progressView,durationView,currentTimeView;
    public SeekBar seekBar;
    public ImageButton playButton,sendButton;
    /**
     * The play state as the UI last set it; each toggle path flips it together with the play/pause
     * icon.
     */
    public boolean isPlaying;
    /**
     * Holds at most one live countdown, because startProgressTimer cancels the previous one before
     * creating the next.
     */
    public CountDownTimer progressTimer=null;
    public ImageView repeatButton,moreIcon;
    public LinearLayout controlLayout;
    /**
     * Read when the countdown finishes; if true, playback is started again through onClickPlay.
     */
    public boolean repeatEnabled=false;
    public CommentPresenter commentPresenter;
    public CommentAdapter commentAdapter;
    /**
     * userId and instituteId come from the "user_and_institute_id" preferences and audioId from
     * the "id" extra; all three identify the comments to load or post. An audioType of 1 shows the
     * end-time row.
     */
    public int userId,instituteId,audioId,audioType;
    /**
     * Null before onCreate builds it, after a failed prepare, and after releasePlayer, so each use
     * checks for null first.
     */
    public MediaPlayer mediaPlayer=null;
    public EditText commentInput;

    /**
     * Registered in onResume for local broadcasts with action "task" and unregistered in
     * onDestroy. An intent with a "type" extra is a session check; otherwise an "audio" extra
     * toggles playback.
     */
    public BroadcastReceiver receiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra("type")){
                // Only type 9 is handled; any other value, or the default 0, does nothing.
                switch (intent.getIntExtra("type",0)){
                    case 9:
                        // A stored token that differs from the broadcast's ends the session
                        String token=intent.getStringExtra("token");
                        // A null token extra never equals the stored string, so it also ends the
                        // session.
                        String session= getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE).getString("token","");
                        if (!session.equals(token)){
                            Activity activity=AudioPlayer.this;
                            // Clearing the whole preference file drops the ids, names and token
                            // read in onCreate; finishAffinity then closes this task's activities,
                            // leaving the Login screen that was just started.
                            activity.getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE).edit().clear().apply();
                            Intent intent1=new Intent(activity, Login.class);
                            intent1.putExtra("isExpiredUser",true);
                            activity.startActivity(intent1);
                            activity.finishAffinity();
                        }
                        break;
                }
            }
            else if (intent.hasExtra("audio"))
                if (mediaPlayer!=null){
                    // The toggle follows the isPlaying flag, not mediaPlayer.isPlaying().
                    if (isPlaying)
                        mediaPlayer.pause();
                    else
                        mediaPlayer.start();
                    // The flag, the icon and the countdown follow the toggle, as on a tap on play.
                    isPlaying=!isPlaying;
                    playButton.setImageResource(isPlaying? R.drawable.ic_pause_white_24dp:R.drawable.ic_play_arrow_white_24dp);
                    // The countdown covers only what is left, e.g. duration 300000 ms at position
                    // 120000 ms gives a 180000 ms timer.
                    if (isPlaying)
                        startProgressTimer(mediaPlayer.getDuration()-mediaPlayer.getCurrentPosition());
                    else if (progressTimer!=null)
                        progressTimer.cancel();
                }
        }
    };

    @Override
    public void showToast(String message) {
        Toast.makeText(AudioPlayer.this,message,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCommentPosted(String message) {
        Toast.makeText(AudioPlayer.this,message,Toast.LENGTH_SHORT).show();
        commentInput.setText("");
        commentInput.clearFocus();
        // The list is reloaded so that the new comment shows; the answer arrives in showComments.
        commentPresenter.loadComments(this,audioId,userId);
    }

    @SuppressLint("DefaultLocale")
    public final String formatTime(int millis){
        return String.format(Locale.getDefault(),"%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(millis),
                TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)),
                TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));
    }

    public final void seekTo(int millis){
        // From API 26, SEEK_CLOSEST lands on the exact position rather than a nearby sync point.
        // Callers must make sure mediaPlayer is not null.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            mediaPlayer.seekTo(millis,MediaPlayer.SEEK_CLOSEST);
        }
        else {
            mediaPlayer.seekTo(millis);
        }
    }

    @SuppressLint("SetTextI18n")
    public void updateDescriptionText(){
        // description must not be null here. A 150-character text becomes its first 99 characters
        // plus "...". Exactly 100 characters are shown in full, which matches the rule that hides
        // the arrow icon.
        if (!descriptionExpanded && description.length()>100){
            String shortDescription=description.substring( 0,99 )+ "...";
            descriptionView.setText(shortDescription);
        }else{
            descriptionView.setText(description);
        }
    }

    public final void startProgressTimer(int milliSeconds){
        if(progressTimer!=null)
            progressTimer.cancel();

        // Ticks every 1000 ms for the given span. Its finish is treated as the end of the track,
        // so the span passed in must be the time left to play.
        progressTimer=new CountDownTimer(milliSeconds,1000) {
            @Override
            public void onFinish() {
                // At the end the icon and flag are reset. With repeat on, onClickPlay sees
                // isPlaying false, so it calls start() and begins a new countdown.
                playButton.setImageResource(R.drawable.ic_play_arrow_white_24dp);
                isPlaying=false;
                if(repeatEnabled)
                    onClickPlay(null);
            }
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long l) {
                // Views are only updated while the player is actually running, so ticks during a
                // pause change nothing.
                if (mediaPlayer!=null && mediaPlayer.isPlaying()){
                    seekBar.setProgress(mediaPlayer.getCurrentPosition());
                    // The duration label is rewritten on each tick because it starts empty.
                    durationView.setText(formatTime(mediaPlayer.getDuration()));
                    currentTimeView.setText(formatTime(mediaPlayer.getCurrentPosition()));
                    if(!mediaPlayer.isPlaying()){
                        playButton.setImageResource(R.drawable.ic_play_arrow_white_24dp);
                        isPlaying=false;
                        progressTimer.cancel();
                    }
                }
            }
        };
        progressTimer.start();
    }

    /**
     * The player is released before finish so that sound stops at once instead of at onDestroy.
     */
    public void onClickBack(View view) {
        releasePlayer();
        finish();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_player);

        // Defaults to 0 when the extra is missing; the same id is used for loading and posting
        // comments.
        audioId=getIntent().getIntExtra("id",0);

        int subId=getIntent().getIntExtra("sub_id",0);

        thumbnail= getIntent().getStringExtra("thumbnail");
        // The file name from the "video_url" extra is appended to the server's audio upload
        // folder.
        audioUrl= "https://lms.example/my/uploads/audiofiles/" + getIntent().getStringExtra("video_url");
        heading= getIntent().getStringExtra("heading");
        description= getIntent().getStringExtra("description");
        int bmStatus=getIntent().getIntExtra("bmStatus",0);
        endTime= getIntent().getStringExtra("end_time");
        audioType=getIntent().getIntExtra("type",0);
        String uploadTime=getIntent().getStringExtra("upload_time");

        seekBar=findViewById( R.id.seekBar );
        seekBar.setPadding(0,0,0,0);
        playButton=findViewById(R.id.playBtn);
        progressView=findViewById(R.id.progressTV);
        durationView=findViewById(R.id.durationTV);
        currentTimeView=findViewById(R.id.duration1TV);
        controlLayout=findViewById(R.id.controlLyt);
        repeatButton=findViewById(R.id.repeatBtn);

        // Block screenshots and screen recording
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);

        // prepare() blocks the UI thread until the stream is ready. It has to finish before
        // getDuration() is read for the seek bar maximum below. A stream that fails to load is
        // freed, so the screen stays without a player.
        try {
            if (mediaPlayer==null){
                mediaPlayer=new MediaPlayer();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setDataSource(audioUrl);
                mediaPlayer.prepare();
            }
        }catch (IOException e){
            Log.e("Audio",e.getMessage(),e);
            mediaPlayer.release();
            mediaPlayer=null;
        }

        seekBar.setProgress(0);
        // With no player the maximum is 0, so the seek bar cannot be moved.
        int maxDuration=mediaPlayer!=null?mediaPlayer.getDuration():0;
        seekBar.setMax(maxDuration);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user seek. Without this check, the timer's own setProgress
                // calls would seek on every tick.
                if (fromUser){
                    if (mediaPlayer!=null){
                        // The old countdown is cancelled so it cannot finish at the old end; a new
                        // one for the remaining time starts after the seek.
                        if(progressTimer!=null)
                            progressTimer.cancel();

                        seekTo(progress);
                        progressView.setVisibility(View.VISIBLE);
                        AudioPlayer.this.seekBar.setProgress(progress);
                        // Gives the same result as formatTime, using remainders: 125000 ms gives 0
                        // h, 2 % 60 = 2 min, 125 % 60 = 5 s, so "00:02:05". The label is only
                        // visible while the user is dragging.
                        progressView.setText(String.format("%02d:%02d:%02d",
                                TimeUnit.MILLISECONDS.toHours(progress),
                                TimeUnit.MILLISECONDS.toMinutes(progress) % TimeUnit.HOURS.toMinutes(1),
                                TimeUnit.MILLISECONDS.toSeconds(progress) % TimeUnit.MINUTES.toSeconds(1)));

                        startProgressTimer(mediaPlayer.getDuration()-mediaPlayer.getCurrentPosition());
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                progressView.setVisibility(View.INVISIBLE);
            }
        });


        titleView=findViewById(R.id.text1);
        descriptionView=findViewById(R.id.description);
        sendButton=findViewById(R.id.sendBtn);
        moreIcon=findViewById(R.id.moreIV);
        // The launching intent must supply "description". The expand arrow appears only when the
        // text is long enough to be cut, the same >100 rule that updateDescriptionText uses.
        if (description.length()<=100)
            moreIcon.setVisibility(View.GONE);

        // This is the same preference file that the receiver clears when the session token
        // differs.
        SharedPreferences sharedPreferences=getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE);
        String user_image=sharedPreferences.getString("user_image",null);
        String insti_image=sharedPreferences.getString("insti_image",null);
        String user_name=sharedPreferences.getString("user_name",null);
        String insti_name=sharedPreferences.getString("insti_name",null);
        userId=sharedPreferences.getInt("user_id",0);
        instituteId = sharedPreferences.getInt("institute_id",0);
        titleView.setText(heading);
        updateDescriptionText();

        // Type 1 shows an end time. It is filled only when both upload_time and end_time are
        // present and end_time parses as "yyyy-MM-dd HH:mm:ss"; then just its "HH:mm:ss" part is
        // shown. In every other case the text is empty.
        if(audioType==1) {
            LinearLayout endTimeLyt = findViewById(R.id.endTimeLyt);
            TextView endTimeTV = findViewById(R.id.endTimeTV);
            endTimeLyt.setVisibility(View.VISIBLE);
            String endTimeFormat = "";
            SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat format2 = new SimpleDateFormat("HH:mm:ss");
            if (uploadTime != null) {
                try {
                    if (endTime != null) {
                        Date testDate = format1.parse(endTime);
                        if (testDate != null)
                            endTimeFormat = format2.format(testDate);
                    }
                } catch (ParseException ignored) {
                }
            }
            endTimeTV.setText(endTimeFormat);
        }

        // A missing or unparseable upload time leaves the label as the layout defines it.
        // Otherwise the label shows an abbreviated relative span, such as minutes or hours ago.
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date testDate= null;
        if(uploadTime!=null) {
            try {
                testDate = format1.parse(uploadTime);
            } catch (ParseException ignored) {
            }
        }
        if(testDate!=null) {
            TextView uploadTimeTV = findViewById(R.id.uploadTime);
            long now = new Date().getTime();
            String dateString = DateUtils.getRelativeTimeSpanString(testDate.getTime(), now, 0, DateUtils.FORMAT_ABBREV_ALL).toString();
            uploadTimeTV.setText(dateString);
        }

        // The adapter starts with an empty list; showComments later replaces it with the
        // presenter's result.
        commentAdapter=new CommentAdapter(new ArrayList<Comment>(),user_image,insti_image,user_name,insti_name);
        commentPresenter=new CommentPresenter();
        commentInput=findViewById(R.id.addCommentET);
        commentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The send button is shown only while there is text to post.
                sendButton.setVisibility(editable.length()>0?View.VISIBLE:View.GONE);
            }
        });

        ImageView audioImage=findViewById( R.id.audioImage);
        // Picasso loads both images in the background with no callback; the file names come from
        // the intent and the preferences.
        Picasso.get().load("https://lms.example/my/uploads/audio/crop/" + thumbnail).into(audioImage,null);
        ImageView userImage=findViewById(R.id.profileimg);
        Picasso.get().load("https://lms.example/my/uploads/student_reg/"+user_image).into(userImage,null);

        RecyclerView recyclerView=findViewById(R.id.commentsRV);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(commentAdapter);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);

        // Starts playback on opening. In portrait this runs through the toggle, because isPlaying
        // starts false. In landscape it only calls start() and hides the controls and seek bar.
        onClickPlay(null);

        // Replaces the timer that onClickPlay started with one for the whole duration. This also
        // covers landscape, where onClickPlay starts no timer.
        if (mediaPlayer!=null)
            startProgressTimer(mediaPlayer.getDuration());

        // Runs in the background; the results arrive in showComments.
        commentPresenter.loadComments(this,audioId,userId);
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled before the release so that no tick reads a freed player.
        if(progressTimer != null)
            progressTimer.cancel();
        releasePlayer();
        // Removes the notification that onPause may have started.
        stopService(new Intent(this, AudioService.class));
        AudioManager audoManager = (AudioManager) getBaseContext().getSystemService(Context.AUDIO_SERVICE);
        if (audoManager != null) {
            // Undoes the microphone mute that onResume set; onPause does the same.
            audoManager.setMicrophoneMute(false);
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The notification's PendingIntents arrive here. They act only while playing, so a close
        // tapped while paused is ignored, and "action.main" just brings the screen forward.
        if (intent != null && intent.getAction() != null && isPlaying) {
            if (intent.getAction().equals("action.pause")) {
                if (mediaPlayer!=null){
                    mediaPlayer.pause();
                    playButton.setImageResource(R.drawable.ic_play_arrow_white_24dp);
                    isPlaying=false;
                    if(progressTimer!=null)
                        progressTimer.cancel();
                }
            } else if (intent.getAction().equals("action.close")) {
                releasePlayer();
                finish();
            }
        }
    }

    @Override
    public void onPause() {
        // The foreground notification is started only if audio is playing, and the heading is
        // passed on as its text.
        if (isPlaying) {
            Intent audioIntent = new Intent(this, AudioService.class);
            audioIntent.setAction("action.startforeground");
            audioIntent.putExtra("audioName", heading);
            startService(audioIntent);
        }
        AudioManager audoManager = (AudioManager) getBaseContext().getSystemService(Context.AUDIO_SERVICE);
        if (audoManager != null) {
            audoManager.setMicrophoneMute(false);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Dropped first, so that after any number of resumes the receiver is registered once.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("task"));
        try {
            // The notification is no longer needed once the screen is visible; errors from
            // stopping are ignored.
            stopService(new Intent(this, AudioService.class));
        } catch (Exception ignored) {
        }
        AudioManager audoManager = (AudioManager) getBaseContext().getSystemService(Context.AUDIO_SERVICE);
        if (audoManager != null) {
            // The microphone stays muted while this screen is in front and is unmuted in onPause
            // and onDestroy.
            audoManager.setMicrophoneMute(true);
        }
    }

    public void onClickHome(View view) {
        // Only finishes; the player is released later in onDestroy.
        finish();
    }

    public void onClickPlay(View view) {
        // The behaviour depends on the current screen orientation.
        switch (getResources().getConfiguration().orientation){
            // Landscape only starts playback and never pauses, and it leaves isPlaying, the icon
            // and the timer unchanged.
            case Configuration.ORIENTATION_LANDSCAPE:
                controlLayout.setVisibility(View.GONE);
                seekBar.setVisibility(View.GONE);
                if (mediaPlayer!=null)
                    mediaPlayer.start();
                break;
            default:
                if (mediaPlayer!=null){
                    if (isPlaying){
                        mediaPlayer.pause();
                        playButton.setImageResource(R.drawable.ic_play_arrow_white_24dp);
                        isPlaying=false;
                        // A paused track has no end to count down to; play starts a new timer.
                        if(progressTimer!=null)
                            progressTimer.cancel();
                    }
                    else{
                        // Resuming syncs the seek bar to the current position and counts down only
                        // the time left.
                        mediaPlayer.start();
                        playButton.setImageResource(R.drawable.ic_pause_white_24dp);
                        isPlaying=true;
                        seekBar.setProgress(mediaPlayer.getCurrentPosition());
                        startProgressTimer(mediaPlayer.getDuration()-mediaPlayer.getCurrentPosition());
                    }
                }
        }

    }

    public void onClickRepeat(View view) {
        // Only the flag and its icon change; the effect comes when the countdown finishes.
        repeatEnabled=!repeatEnabled;
        repeatButton.setImageResource(repeatEnabled? R.drawable.ic_repeat_green_24dp:R.drawable.ic_repeat_white_24dp);
    }

    public void onClickDescription(View view) {
        // Taps are ignored when there is no description to expand or collapse.
        if (description!=null&&description.length()>0){
            descriptionExpanded=!descriptionExpanded;
            updateDescriptionText();
            moreIcon.setImageResource(descriptionExpanded? R.drawable.arrow_up_24:R.drawable.arrow_24_down);
        }
    }

    /**
     * The player is stopped and freed, playing or paused. Afterwards mediaPlayer is null, so
     * the callers' null checks skip it.
     */
    public final void releasePlayer(){
        if (mediaPlayer!=null){
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer=null;
            isPlaying=false;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showComments(List<Comment> comments) {
        // A null or empty result keeps whatever list is already shown.
        if (comments!=null && comments.size()>0){
            // The adapter's list is swapped directly, so a full refresh is needed.
            commentAdapter.comments=comments;
            commentAdapter.notifyDataSetChanged();
        }
    }

    public void seekBackward(View view) {
        if (mediaPlayer!=null){
            // Moves ten seconds back; the seek bar and countdown then take the position the player
            // reports.
            seekTo(mediaPlayer.getCurrentPosition()-(10*1000));
            seekBar.setProgress(mediaPlayer.getCurrentPosition());
            startProgressTimer(mediaPlayer.getDuration()-mediaPlayer.getCurrentPosition());
        }
    }

    public void seekForward(View view) {
        if (mediaPlayer!=null){
            // Moves ten seconds forward; the seek bar and timer are synced again, as for
            // seekBackward.
            seekTo(mediaPlayer.getCurrentPosition()+(10*1000));
            seekBar.setProgress(mediaPlayer.getCurrentPosition());
            startProgressTimer(mediaPlayer.getDuration()-mediaPlayer.getCurrentPosition());
        }
    }

    public void onClickSend(View view) {
        // An empty input does nothing.
        if (commentInput.getText().length()>0) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            View view1 = getCurrentFocus();
            // When nothing has focus, a new View is used so that the hide call still has a view to
            // take a token from.
            if (view1 == null)
                view1 = new View(this);
            if (imm!=null)
                imm.hideSoftInputFromWindow(view1.getWindowToken(), 0);
            // The result comes back through onCommentPosted, which clears the input and reloads
            // the list, or through showToast.
            commentPresenter.postComment(this, audioId,userId,instituteId,commentInput.getText().toString());
            sendButton.setVisibility(View.GONE);
        }
    }
}
