/*
 * Offers four kinds of class listings for either audio or video, chosen by the is_audio extra. It
 * opens the chosen listing with a type code and the same audio flag. The public and private
 * listings go to Subjects, while special and today's classes go to the Class screen.
 */
package com.alsavia.rankplus.Home.Videos;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.alsavia.rankplus.BaseActivity;
import com.alsavia.rankplus.Home.Subjects.Subjects;
import com.alsavia.rankplus.R;

public class AudioVideoCategory extends BaseActivity {

    public boolean isAudio;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_category);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // Defaults to false, so a caller that sends no flag gets the video variant, both in the
        // public label and in every screen opened from here.
        isAudio = getIntent().getBooleanExtra("is_audio", false);
        ((TextView) findViewById(R.id.publicTV)).setText(getResources().getString((isAudio) ? R.string.public_audios : R.string.public_videos));
    }

    public void onClickBack(View view) {
        finish();
    }

    public void onClickPrivateClass(View view) {
        Intent i = new Intent(AudioVideoCategory.this, Subjects.class);
        i.putExtra("type", 16);
        i.putExtra("is_audio", isAudio);
        startActivity(i);
    }

    public void onClickPublicVideos(View view) {
        Intent i = new Intent(AudioVideoCategory.this, Subjects.class);
        i.putExtra("type", 15);
        i.putExtra("is_audio", isAudio);
        startActivity(i);
    }

    public void onClickSpecialClass(View view) {
        Intent i = new Intent(AudioVideoCategory.this, com.alsavia.rankplus.Home.Class.Class.class);
        i.putExtra("type", 13);
        i.putExtra("is_audio", isAudio);
        startActivity(i);
    }

    /**
     * Uses the same type value that TodaysPractice sends for its audio and video cards, but
     * without a dataList.
     */
    public void onClickTodaysClass(View view) {
        Intent i = new Intent(AudioVideoCategory.this, com.alsavia.rankplus.Home.Class.Class.class);
        i.putExtra("type", 44);
        i.putExtra("is_audio", isAudio);
        startActivity(i);
    }
}
