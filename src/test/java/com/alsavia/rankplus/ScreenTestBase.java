package com.alsavia.rankplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.rankplus.Home.Home;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import org.junit.Before;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/** Steps shared by the tests that open the app's screens. */
public abstract class ScreenTestBase extends JobTestBase {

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

    /**
     * The spinners (indeterminate CircularProgressBar) start a new animation whenever one ends; as
     * each frame moves the clock on, the main looper would never fall idle. Animations without
     * duration end at their first frame.
     */
    @Before
    public void endAnimationsAtOnce() {
        ValueAnimator.setDurationScale(0f);
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Waits until {@code from} starts a screen, checks it is {@code screen} and returns its intent. */
    protected static Intent started(Activity from, Class<? extends Activity> screen) {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The screen {@code from} starts, opened with the intent it sent. */
    protected static <T extends Activity> T follow(Activity from, Class<T> screen) {
        return open(screen, started(from, screen));
    }

    /** A row of the list, scrolled to and laid out on an 800 px high screen. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 800);
        list.scrollToPosition(position);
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

    /** The file provider keeps the folders of the first test that used it; this test's are elsewhere. */
    protected static void forgetEarlierFileProviderFolders() throws ReflectiveOperationException {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Home as CourseList opens it for course 1 of the seed student. */
    protected static Home openHome() {
        return open(Home.class, new Intent().putExtra("institute_id", 596).putExtra("id", 1)
                .putExtra("courseId", 1).putExtra("courseBanner", "ldc_cover.png"));
    }

    /** Home of the paid seed student, once loaded. */
    protected Home loadedHome() {
        signIn(1, 596, "tok-1");
        backend.setPaid(1, true);
        Home home = openHome();
        waitUntil(() -> home.drawerLayout.getVisibility() == View.VISIBLE);
        return home;
    }

    /** The screen that the topic at this position of the loaded Home's grid opens. */
    protected <T extends Activity> T topic(int position, Class<T> screen) {
        Home home = loadedHome();
        row(home.findViewById(R.id.gridRV), position).performClick();
        return follow(home, screen);
    }
}
