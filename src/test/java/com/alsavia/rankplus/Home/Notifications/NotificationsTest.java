/*
 * Checks the notification screen. It covers the list for institute 596 in the adapter's order, the
 * badge on Home that reads its count from the notif preferences, and the empty text for an
 * institute with no notifications.
 */
package com.alsavia.rankplus.Home.Notifications;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alsavia.rankplus.Home.Home;
import com.alsavia.rankplus.ScreenTestBase;
import com.alsavia.rankplus.Model.NotificationModel;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Job 2 of issue 5: the notification list, which clears the badge that push messages raise. */
public class NotificationsTest extends ScreenTestBase {

    @Test
    public void theListShowsTheStudentsNotificationsAndTheBadgeClears() {
        // Two unread notifications are stored before Home loads, so the badge shows "2".
        context().getSharedPreferences("notif", Context.MODE_PRIVATE).edit().putInt("count", 2).commit();
        Home home = loadedHome();
        assertEquals("2", home.notifCount.getText().toString());

        ((View) home.notifCount.getParent()).performClick();
        Intent opened = shadowOf(home).getNextStartedActivityForResult().intent;
        // Robolectric does not start the activity Home asked for, so the test opens it from the
        // sent intent.
        Notifications screen = open(Notifications.class, opened);
        waitUntil(() -> screen.notificationsView.getAdapter() != null);
        List<String> titles = new ArrayList<>();
        for (NotificationModel n : ((Notifications.NotificationAdapter) screen.notificationsView.getAdapter()).notifications) {
            titles.add(n.getTitle());
        }
        assertEquals(List.of("Fee receipt", "Mock test on Sunday", "New study notes"), titles);

        // onClickHome closes the screen; the result is delivered to Home by hand, and Home hides
        // the badge on it.
        screen.onClickHome(null);
        shadowOf(home).receiveResult(opened, Activity.RESULT_CANCELED, null);
        assertEquals(View.GONE, home.notifCount.getVisibility());
    }

    @Test
    public void anInstituteWithoutNotificationsSaysSo() {
        // Student 5 of institute 598 has no notifications in the backend.
        signIn(5, 598, "tok-5");
        Notifications screen = open(Notifications.class, new Intent(context(), Notifications.class));
        waitUntil(() -> screen.emptyText.getVisibility() == View.VISIBLE);
    }
}
