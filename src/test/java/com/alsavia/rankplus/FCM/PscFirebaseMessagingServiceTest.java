/*
 * Feeds RemoteMessages straight into PscFirebaseMessagingService.onMessageReceived and checks what
 * follows: the notification posted, the Home intent behind its tap, the notif count preference,
 * and the type extras broadcast locally under the task action. startService creates the service
 * before each test and registers a receiver that records each broadcast's type. A signed-in push
 * posts a notification whose tap opens Home with type, id and author, and Home forwards a type 2
 * push to News_2. A signed-out device gets no notification, count or broadcast. A new FCM token is
 * stored in the backend's fcm_tokens for the user.
 */
package com.alsavia.rankplus.FCM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alsavia.rankplus.Home.Home;
import com.alsavia.rankplus.Home.News.News_2;
import com.alsavia.rankplus.ScreenTestBase;
import com.alsavia.rankplus.R;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** Job 3 of issue 5: push messages become notifications that open Home with their type. */
public class PscFirebaseMessagingServiceTest extends ScreenTestBase {

    /**
     * Filled by the receiver registered in startService; JUnit makes a fresh instance per test
     * method, so it starts empty in each test.
     */
    private final List<Integer> broadcastTypes = new ArrayList<>();
    private PscFirebaseMessagingService service;

    @Before
    public void startService() {
        service = Robolectric.setupService(PscFirebaseMessagingService.class);
        // Records every local broadcast with the task action; 0 is recorded when the type extra is
        // missing.
        LocalBroadcastManager.getInstance(context()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                broadcastTypes.add(intent.getIntExtra("type", 0));
            }
        }, new IntentFilter("task"));
    }

    private void push(String id, String type, String title, String message) {
        // All data values are strings, while the asserts read id and type back from the tap intent
        // as ints (7 and 2); author Desk is read back unchanged.
        service.onMessageReceived(new RemoteMessage.Builder("rankplus").addData("id", id).addData("type", type)
                .addData("title", title).addData("message", message).addData("author", "Desk").build());
        // Draining the main looper delivers any local broadcast the handler queued before the test
        // asserts.
        ShadowLooper.idleMainLooper();
    }

    private static Notification posted() {
        NotificationManager manager = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        // Reads the notification posted with id 0; the second push in the first test is read
        // through the same id, so it is expected to take the first one's place.
        return shadowOf(manager).getNotification(0);
    }

    @Test
    public void eachPushOpensItsOwnScreenThroughHomeAndABadgePushCounts() {
        signIn(1, 596, "tok-1");
        backend.setPaid(1, true);
        push("7", "2", "Exam dates out", "The board published the dates.");
        Notification notification = posted();
        assertEquals("Exam dates out", shadowOf(notification).getContentTitle().toString());
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Home.class.getName(), tap.getComponent().getClassName());
        assertEquals(2, tap.getIntExtra("type", 0));
        assertEquals(7, tap.getIntExtra("id", 0));
        assertEquals("Desk", tap.getStringExtra("author"));
        // Opening Home with the tap intent must forward this type 2 push to News_2 showing the
        // push title.
        News_2 news = follow(open(Home.class, tap), News_2.class);
        assertEquals("Exam dates out", ((TextView) news.findViewById(R.id.title)).getText().toString());

        push("8", "4", "Reminder", "Class at six.");
        assertEquals(4, shadowOf(posted().contentIntent).getSavedIntent().getIntExtra("type", 0));
        // After two pushes the count is 1, so only one of them counts toward the badge.
        assertEquals(1, context().getSharedPreferences("notif", Context.MODE_PRIVATE).getInt("count", 0));
        assertEquals(List.of(2, 4), broadcastTypes);
    }

    @Test
    public void aSignedOutDeviceGetsNothing() {
        push("7", "4", "Reminder", "Class at six.");
        // With no sign-in, nothing is posted at id 0.
        assertNull(posted());
        assertEquals(0, context().getSharedPreferences("notif", Context.MODE_PRIVATE).getInt("count", 0));
        assertEquals(List.of(), broadcastTypes);
    }

    @Test
    public void aNewTokenReachesTheBackend() {
        signIn(1, 596, "tok-1");
        service.onNewToken("fcm-token-1");
        // The token upload is asynchronous, so the test polls the fcm_tokens store before reading
        // its fcm field.
        waitUntil(() -> backend.store.first("fcm_tokens", "user_id", 1) != null);
        assertEquals("fcm-token-1", backend.store.first("fcm_tokens", "user_id", 1).get("fcm").getAsString());
    }
}
