/*
 * Checks the home side menu and two of the screens it leads to. Every drawer entry in the table
 * must start its own activity, and the call entry must start a dial intent. Settings must show the
 * version, log out through a confirm dialog, clear the stored token and finish into Login.
 * Accepting the terms must start Home.
 */
package com.alsavia.rankplus.Home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alsavia.rankplus.Help.Help;
import com.alsavia.rankplus.Home.SideMenu.AllKeralaExam.AllKeralaExamList;
import com.alsavia.rankplus.Home.SideMenu.Bookmark.Bookmark_1;
import com.alsavia.rankplus.Home.SideMenu.OldExamPractice.OldExamList;
import com.alsavia.rankplus.Home.SideMenu.Performance.PerformanceFirst;
import com.alsavia.rankplus.Home.SideMenu.RankList.ExamList;
import com.alsavia.rankplus.Home.SideMenu.Settings;
import com.alsavia.rankplus.Home.SideMenu.Subscriptions;
import com.alsavia.rankplus.Home.SideMenu.TermsAndPrivacy;
import com.alsavia.rankplus.Home.SideMenu.UpdateHistory.UpdateHistory;
import com.alsavia.rankplus.Login.Login;
import com.alsavia.rankplus.R;
import com.alsavia.rankplus.ScreenTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SideMenuTest extends ScreenTestBase {

    @Test
    public void eachSideMenuEntryOpensItsScreen() {
        signIn(1, 596, "tok-1");
        // The student is marked as paid before Home opens.
        backend.setPaid(1, true);
        Home home = open(Home.class, new Intent().putExtra("institute_id", 596).putExtra("id", 1).putExtra("courseId", 1));
        // The drawer only becomes visible after Home finishes its startup, so the clicks wait for
        // it.
        waitUntil(() -> home.drawerLayout.getVisibility() == View.VISIBLE);
        // Each pair links a drawer view id to the activity class its click must start.
        Object[][] entries = {{R.id.side_settings, Settings.class}, {R.id.side_help, Help.class},
                {R.id.side_terms, TermsAndPrivacy.class}, {R.id.side_subscriptions, Subscriptions.class},
                {R.id.side_bookmarks, Bookmark_1.class}, {R.id.side_performance, PerformanceFirst.class},
                {R.id.side_ranklist, ExamList.class}, {R.id.side_allkerala, AllKeralaExamList.class},
                {R.id.side_oldexam, OldExamList.class}, {R.id.side_updates, UpdateHistory.class}};
        for (Object[] entry : entries) {
            home.findViewById((Integer) entry[0]).performClick();
            // The table holds plain Objects, so the class is cast back before being passed to
            // started.
            @SuppressWarnings("unchecked") Class<? extends Activity> screen = (Class<? extends Activity>) entry[1];
            // started checks the next started activity, so each click is checked before the next
            // entry is clicked.
            started(home, screen);
        }
        home.findViewById(R.id.side_call).performClick();
        assertEquals("tel:04841234567", shadowOf(home).getNextStartedActivity().getData().toString());
    }

    @Test
    public void settingsLogsOutToLogin() {
        signIn(1, 596, "tok-1");
        Settings settings = open(Settings.class, new Intent());
        assertEquals("1.02", ((TextView) settings.findViewById(R.id.version)).getText().toString());
        settings.findViewById(R.id.logoutLyt).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        started(settings, Login.class);
        assertTrue(settings.isFinishing());
        // After logout, the token key must be gone from the user_and_institute_id preferences.
        assertFalse(context().getSharedPreferences("user_and_institute_id", 0).contains("token"));
    }

    @Test
    public void acceptingTheTermsGoesHome() {
        // No sign-in is needed to open the terms screen.
        TermsAndPrivacy terms = open(TermsAndPrivacy.class, new Intent());
        terms.findViewById(R.id.accept).performClick();
        started(terms, Home.class);
    }
}
