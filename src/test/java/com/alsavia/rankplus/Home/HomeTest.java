/*
 * Exercises the Home dashboard against the test backend. It covers what a paid student sees and
 * where grid items lead, the payment page for an unpaid student, and pull to refresh. It also
 * covers the what's-new, expiry and forced-update dialogs, logout on a mismatched session token,
 * the connection-fail round trip, the district chooser and a dashboard answer missing its current
 * affairs. Most tests change a backend.store row before loading Home, so the screen reads the
 * altered data on its first load. Tests that change rankplus.api.url also set ApiClient.retrofit
 * to null so the cached client is not reused.
 */
package com.alsavia.rankplus.Home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.api.ApiClient;
import app.exam.ForceUpdateDialog;
import app.exam.expiry.ExpiryDialog;
import app.exam.whatsnew.WhatsNewDialog;

import com.alsavia.rankplus.ConnectionFail;
import com.alsavia.rankplus.Home.Practice.Practice_2;
import com.alsavia.rankplus.Home.SCERT.SCERT;
import com.alsavia.rankplus.Login.Login;
import com.alsavia.rankplus.PageNotFound;
import com.alsavia.rankplus.Payment_Error;
import com.alsavia.rankplus.R;
import com.alsavia.rankplus.ScreenTestBase;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

public class HomeTest extends ScreenTestBase {

    /**
     * Counts the dialogs shown so far in this test that are instances of type; isInstance also
     * counts subclasses.
     */
    private static int shown(Class<? extends Dialog> type) {
        int count = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) if (type.isInstance(dialog)) count++;
        return count;
    }

    @Test
    public void thePaidStudentSeesTheDashboardOfTheCourse() {
        Home home = loadedHome();
        // fetchDataLayout being gone means the load finished and the dashboard is on screen.
        assertEquals(View.GONE, home.fetchDataLayout.getVisibility());
        assertEquals(2, home.newsAdapter.getItemCount());
        assertEquals(2, home.trollsAdapter.getItemCount());
        assertEquals(2, home.announcementAdapter.getItemCount());
        assertEquals(1, home.promoAdapter.getItemCount());
        assertEquals(2, home.achievementsAdapter.getItemCount());
        assertEquals(2, home.topRankersAdapter.getItemCount());
        assertEquals("Anu Joseph", home.sideUserName.getText().toString());
        assertEquals("Student Id: ST1001", home.sideStudentId.getText().toString());
        assertEquals("Expire on: 31-12-2030", home.sideExpiryDate.getText().toString());
        assertEquals("04841234567", home.institutePhone);

        // Course 1 has nine of the server's topics, then the seven fixed practice items.
        RecyclerView grid = home.findViewById(R.id.gridRV);
        assertEquals(16, grid.getAdapter().getItemCount());
        // Grid item 0 is a server topic and starts SCERT with type 1.
        row(grid, 0).performClick();
        assertEquals(1, started(home, SCERT.class).getIntExtra("type", 0));
        // Item 10 is one of the fixed practice items; it starts Practice_2 in LDC mode with
        // pscType "ldc".
        row(grid, 10).performClick();
        Intent ldc = started(home, Practice_2.class);
        assertTrue(ldc.getBooleanExtra("isLDC", false));
        assertEquals("ldc", ldc.getStringExtra("pscType"));
        // The police screening item is found by its label, not its position, and the wait for its
        // questions shows that it opens a working exam.
        QuestionsTestBase.tap(grid, R.id.labels, "Police screening test");
        Practice_2 police = follow(home, Practice_2.class);
        waitUntil(() -> police.questionAdapter.getItemCount() > 0);
    }

    @Test
    public void anUnpaidStudentLandsOnThePaymentPageThatCallsTheInstitute() {
        // The student is signed in but not set paid in the backend, so Home hands over to
        // Payment_Error and finishes.
        signIn(1, 596, "tok-1");
        Home home = openHome();
        Payment_Error payment = follow(home, Payment_Error.class);
        assertTrue(home.isFinishing());
        // The bottom button dials the institute's number through ACTION_DIAL.
        payment.findViewById(R.id.bottom).performClick();
        Intent dial = shadowOf(payment).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:04841234567", dial.getData().toString());

        // sendBroadcastSync delivers at once, so the type 3 message has already started Home when
        // the asserts run.
        LocalBroadcastManager.getInstance(payment).sendBroadcastSync(new Intent("task").putExtra("type", 3));
        assertEquals(Home.class.getName(), shadowOf(payment).getNextStartedActivity().getComponent().getClassName());
        // Only one activity is started by that message: the queue is empty afterwards.
        assertNull(shadowOf(payment).getNextStartedActivity());
    }

    @Test
    public void pullingToRefreshReloadsAndTheWhatsNewNoticeShowsOncePerVersion() throws Exception {
        Home home = loadedHome();
        // The what's-new notice is shown once on the first load, and no expiry notice appears.
        assertEquals(1, shown(WhatsNewDialog.class));
        int newest = 0;
        // The stored feature_version must equal the highest update id; with update ids 1 and 4 it
        // would be 4.
        for (JsonObject update : backend.store.list("updates")) newest = Math.max(newest, update.get("id").getAsInt());
        assertEquals(newest, context().getSharedPreferences("new_feature", 0).getInt("feature_version", 0));
        assertEquals(0, shown(ExpiryDialog.class));

        // A copy of news 1 with id 9 and a new date becomes a third item, so a reload shows as a
        // count of three.
        JsonObject news = backend.store.first("news", "id", 1).deepCopy();
        news.addProperty("id", 9);
        news.addProperty("date", "2024-03-09");
        backend.store.add("news", news);
        // SwipeRefreshLayout keeps its listener in the private field mListener; calling it runs
        // the same reload a pull does, without a touch gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(home.findViewById(R.id.pullToRefresh))).onRefresh();
        waitUntil(() -> home.newsAdapter.getItemCount() == 3);
        // Still one what's-new dialog after the reload, because the stored version already matches
        // the newest update.
        assertEquals(1, shown(WhatsNewDialog.class));
    }

    @Test
    public void aSubscriptionEndingSoonIsAnnounced() {
        // The expiry date is stored in dd-MM-yyyy, three days ahead, which the dialog renders as "
        // in 3 days".
        String inThreeDays = LocalDate.now().plusDays(3).format(DateTimeFormatter.ofPattern("dd-MM-yyyy"));
        backend.store.first("students", "user_id", 1).addProperty("exp_date", inThreeDays);
        loadedHome();
        ExpiryDialog dialog = (ExpiryDialog) ShadowDialog.getLatestDialog();
        assertEquals(" in 3 days", ((TextView) dialog.findViewById(R.id.expiryDate)).getText().toString());
    }

    @Test
    public void pastTheRetryLimitOnlyTheUpdateIsOffered() {
        // With the institute's rankplus_status set to 16, only the forced-update dialog appears
        // and the what's-new one is held back.
        backend.store.first("institutes", "id", 596).addProperty("rankplus_status", 16);
        loadedHome();
        assertEquals(1, shown(ForceUpdateDialog.class));
        assertEquals(0, shown(WhatsNewDialog.class));
    }

    @Test
    public void aTokenThatDiffersFromTheServersLogsOut() {
        // The local token differs from the one the backend holds for student 1, so loading Home
        // starts Login with isExpiredUser and removes user_id from preferences.
        signIn(1, 596, "tok-from-another-phone");
        backend.setPaid(1, true);
        Home home = openHome();
        Intent login = started(home, Login.class);
        assertTrue(login.getBooleanExtra("isExpiredUser", false));
        assertFalse(context().getSharedPreferences("user_and_institute_id", 0).contains("user_id"));
    }

    @Test
    public void aSessionPushIsCheckedAgainstItsOwnToken() {
        Home home = loadedHome();
        // A type 9 message with the current token leaves Home open; one with any other token sends
        // the student to Login and finishes Home.
        LocalBroadcastManager.getInstance(home).sendBroadcastSync(new Intent("task").putExtra("type", 9).putExtra("token", "tok-1"));
        assertFalse(home.isFinishing());
        LocalBroadcastManager.getInstance(home).sendBroadcastSync(new Intent("task").putExtra("type", 9).putExtra("token", "tok-2"));
        assertTrue(started(home, Login.class).getBooleanExtra("isExpiredUser", false));
        assertTrue(home.isFinishing());
    }

    @Test
    public void aFailedLoadOpensConnectionFailAndHomeReloadsOnReturn() {
        signIn(1, 596, "tok-1");
        backend.setPaid(1, true);
        // The API points at an address where the load fails.
        System.setProperty("rankplus.api.url", "http://127.0.0.1:1/");
        ApiClient.retrofit = null;
        Home home = openHome();
        waitUntil(() -> shadowOf(home).peekNextStartedActivityForResult() != null);
        // ConnectionFail is started for a result with request code 14.
        assertEquals(14, shadowOf(home).peekNextStartedActivityForResult().requestCode);
        ConnectionFail fail = follow(home, ConnectionFail.class);

        System.setProperty("rankplus.api.url", backend.url());
        ApiClient.retrofit = null;
        // Retry only finishes ConnectionFail; Home reloads when it gets the result, which the test
        // delivers by hand as RESULT_CANCELED.
        fail.findViewById(R.id.retry).performClick();
        assertTrue(fail.isFinishing());
        shadowOf(home).receiveResult(new Intent(home, ConnectionFail.class), Activity.RESULT_CANCELED, null);
        waitUntil(() -> home.drawerLayout.getVisibility() == View.VISIBLE);
    }

    @Test
    public void theChosenDistrictOpensTheExamPopup() {
        Home home = loadedHome();
        // The chooser's sheet is the last child of bottomSheet, and its first child holds one row
        // per district.
        home.showDistrictChooser();
        ViewGroup sheet = (ViewGroup) home.bottomSheet.getChildAt(home.bottomSheet.getChildCount() - 1);
        ViewGroup rows = (ViewGroup) sheet.getChildAt(0);
        // Row 7 is tapped; afterward the sheet closes, the exam popup shows and 7 is stored as
        // psc_district_id.
        assertEquals("Ernakulam", ((TextView) rows.getChildAt(7)).getText().toString());
        rows.getChildAt(7).performClick();
        assertFalse(home.bottomSheet.isSheetShowing());
        assertEquals(View.VISIBLE, home.examPopup.getVisibility());
        assertEquals(7, context().getSharedPreferences("user_and_institute_id", 0).getInt("psc_district_id", 0));
    }

    @Test
    public void aDashboardAnswerWithoutCurrentAffairsOpensPageNotFound() {
        // The server's answer leaves the current affairs list out.
        ApiClient.retrofit = ApiClient.getRetrofit().newBuilder().client(new OkHttpClient.Builder().addInterceptor(chain -> {
            okhttp3.Response response = chain.proceed(chain.request());
            // Only the get_home_data answer is rewritten; every other call passes through
            // untouched.
            if (!chain.request().url().encodedPath().endsWith("get_home_data")) return response;
            MediaType type = response.body().contentType();
            // A response body can be read only once, so it is parsed and rebuilt with the same
            // content type.
            JsonObject answer = JsonParser.parseString(response.body().string()).getAsJsonObject();
            answer.remove("currentaffair");
            return response.newBuilder().body(ResponseBody.create(answer.toString(), type)).build();
        }).build()).build();
        signIn(1, 596, "tok-1");
        backend.setPaid(1, true);
        // With no current affairs in the answer, Home starts PageNotFound.
        started(openHome(), PageNotFound.class);
    }
}
