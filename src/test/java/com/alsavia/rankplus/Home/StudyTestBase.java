package com.alsavia.rankplus.Home;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.alsavia.rankplus.ScreenTestBase;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/**
 * Steps shared by the study jobs' tests (capsules, current affairs, notes, materials). Pictures are
 * decoded for real, so only a file the backend has shows.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class StudyTestBase extends ScreenTestBase {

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
}
