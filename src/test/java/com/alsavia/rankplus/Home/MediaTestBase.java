package com.alsavia.rankplus.Home;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.rankplus.Home.Class.Class;
import com.alsavia.rankplus.ScreenTestBase;
import com.alsavia.rankplus.R;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;

/** Steps shared by the media jobs' tests. */
public abstract class MediaTestBase extends ScreenTestBase {

    protected static void signInWithPlayerKey() {
        signIn(1, 596, "tok-1");
        context().getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE).edit()
                .putString("y_key", "key-1").commit();
    }

    /**
     * Class shown and laid out before the backend may answer its list: the list drops an answer
     * that comes before its first frame, which on a device is drawn long before any answer.
     */
    protected Class openClassList(Intent intent) {
        synchronized (backend.store) {
            Class screen = open(Class.class, intent);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return screen;
        }
    }

    /** The intent a tap on the class with this heading sends, in Class opened with these extras. */
    protected Intent tapClass(Intent extras, String heading) {
        Class screen = openClassList(extras);
        RecyclerView list = screen.findViewById(R.id.allRV);
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        for (int i = 0; ; i++) {
            View row = row(list, i);
            if (text(row, R.id.heading).equals(heading)) {
                row.performClick();
                return shadowOf(screen).getNextStartedActivity();
            }
        }
    }

    /** Lets MediaPlayer open this URL as the audio file the backend serves under that name. */
    protected void audioFile(String url, String name) throws Exception {
        byte[] wav;
        try (InputStream in = new URL(backend.url() + "my/uploads/audiofiles/" + name).openStream()) {
            wav = in.readAllBytes();
        }
        ByteBuffer header = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN);
        int millis = (int) (header.getInt(40) * 1000L / header.getInt(28));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(millis, 0));
    }
}
