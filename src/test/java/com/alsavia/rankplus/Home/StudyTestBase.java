package com.alsavia.rankplus.Home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.rankplus.JobTestBase;
import com.google.gson.JsonObject;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.time.Duration;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * Steps shared by the study jobs' tests (capsules, current affairs, notes, materials). Pictures are
 * decoded for real, so only a file the backend has shows.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class StudyTestBase extends JobTestBase {

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The screen the last tap on {@code from} started, opened with the intent it sent. */
    protected static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return open(screen, next);
    }

    /** A row of the list as laid out on an 800 px high screen (scrolled into view). */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 800);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        return holder.itemView;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** Chooses an item of the popup menu shown last. */
    protected static void chooseMenuItem(int position) {
        View view = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        while (!(view instanceof ListView)) view = ((ViewGroup) view).getChildAt(0);
        ((ListView) view).performItemClick(null, position, 0);
    }

    /** The backend's bookmark row of this student, type and item, or null. */
    protected JsonObject bookmark(int userId, int type, int conId) {
        for (JsonObject row : backend.store.where("bookmarks", "user_id", userId)) {
            if (row.get("type").getAsInt() == type && row.get("con_id").getAsInt() == conId) return row;
        }
        return null;
    }

    /** Waits until Picasso has put its picture in the view (its batches wait on the clock). */
    protected static void waitForImage(ImageView view) {
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return view.getDrawable() != null;
        });
    }

    /**
     * Gives Picasso its context (Robolectric installs no content provider, so PicassoProvider never
     * runs) and lets it reach the files of the uploads hosts (placeholder names) on the backend.
     */
    @Before
    public void imagesFromBackend() throws Exception {
        HttpUrl target = HttpUrl.get(backend.url());
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                .url(chain.request().url().newBuilder().scheme("http").host(target.host()).port(target.port()).build())
                .build())).build();
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, new Picasso.Builder(context()).downloader(new OkHttp3Downloader(client)).build());
    }
}
