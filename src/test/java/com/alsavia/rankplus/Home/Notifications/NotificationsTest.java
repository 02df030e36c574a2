package com.alsavia.rankplus.Home.Notifications;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alsavia.rankplus.ListScreenTestBase;
import com.alsavia.rankplus.Model.NotificationModel;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Job 2 of issue 5: the notification list, which clears the badge that push messages raise. */
public class NotificationsTest extends ListScreenTestBase {

    @Test
    public void listsTheStudentsNotificationsAndClearsTheBadge() {
        signIn(1, 596, "tok-1");
        context().getSharedPreferences("notif", Context.MODE_PRIVATE).edit().putInt("count", 3).commit();
        Notifications screen = open(Notifications.class, new Intent(context(), Notifications.class));
        assertEquals(0, context().getSharedPreferences("notif", Context.MODE_PRIVATE).getInt("count", -1));
        waitUntil(() -> screen.notificationsView.getAdapter() != null);

        List<String> titles = new ArrayList<>();
        for (NotificationModel n : ((Notifications.NotificationAdapter) screen.notificationsView.getAdapter()).notifications) {
            titles.add(n.getText1());
        }
        assertEquals(List.of("Fee receipt", "Mock test on Sunday", "New study notes"), titles);
        assertEquals(View.GONE, screen.progressBar.getVisibility());
    }

    @Test
    public void anInstituteWithoutNotificationsSaysSo() {
        signIn(5, 598, "tok-5");
        Notifications screen = open(Notifications.class, new Intent(context(), Notifications.class));
        waitUntil(() -> screen.emptyText.getVisibility() == View.VISIBLE);
    }
}
