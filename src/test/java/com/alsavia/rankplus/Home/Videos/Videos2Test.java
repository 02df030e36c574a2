package com.alsavia.rankplus.Home.Videos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.rankplus.Home.MediaTestBase;
import com.alsavia.rankplus.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class Videos2Test extends MediaTestBase {

    private Videos2 liveClass() {
        signInWithPlayerKey();
        // Class opened with no extras is the scheduled and live video classes.
        return open(Videos2.class, tapClass(new Intent(), "Indian rivers"));
    }

    @Test
    public void endTimeAfterNoonShowsItsOwnHour() {
        Videos2 screen = open(Videos2.class, new Intent().putExtra("video_url", "https://youtu.be/x1")
                .putExtra("type", 1).putExtra("end_time", "2024-05-01 14:30:00")
                .putExtra("upload_time", "2024-05-01 12:15:00"));
        assertEquals("14:30:00", text(screen, R.id.endTimeTV));
    }
}
