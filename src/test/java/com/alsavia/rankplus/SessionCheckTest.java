/*
 * Checks the session check on the Settings screen. After signing in with tok-1, a type-9 "task"
 * broadcast carrying the same token leaves Settings open and starts nothing. A second one with
 * another token must start Login with isExpiredUser set and finish Settings.
 */
package com.alsavia.rankplus;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alsavia.rankplus.Home.SideMenu.Settings;
import com.alsavia.rankplus.Login.Login;

import org.junit.Test;

/** The type-9 push compares the session token it carries with the stored one. */
public class SessionCheckTest extends ScreenTestBase {

    private static void push(String token) {
        // sendBroadcast only queues delivery on the main looper, so the test idles or waits on
        // started before checking the effect.
        LocalBroadcastManager.getInstance(context()).sendBroadcast(new Intent("task").putExtra("type", 9).putExtra("token", token));
    }

    @Test
    public void theSameTokenKeepsTheStudentSignedInAndAnotherSignsOut() {
        signIn(1, 596, "tok-1");
        Settings screen = open(Settings.class, new Intent());
        push("tok-1");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
        push("tok-2");
        assertTrue(started(screen, Login.class).getBooleanExtra("isExpiredUser", false));
        assertTrue(screen.isFinishing());
    }
}
