/*
 * Walks sign-in from Login through Otp and OtpVerified to either CourseList or Details. Each step
 * opens the next screen with the very intent the previous one started, and the tests wait for
 * backend answers on the main looper. Afterwards they check the shared preferences, the backend
 * store and the toasts shown. The code typed is read from the backend with otpFor once the "Otp
 * Sent" toast confirms a code was issued.
 */
package com.alsavia.rankplus.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import app.exam.ExpiredUserDialog;

import com.alsavia.rankplus.Course.CourseList;
import com.alsavia.rankplus.Details.Details;
import com.alsavia.rankplus.Otp.Otp;
import com.alsavia.rankplus.OtpVerified.OtpVerified;
import com.alsavia.rankplus.R;
import com.alsavia.rankplus.ScreenTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class SignInTest extends ScreenTestBase {

    /**
     * Waiting for the toast makes sure the backend answered, so otpFor has a code for this phone
     * before a test reads it.
     */
    private Otp requestCode(String phone) {
        Login login = open(Login.class, new Intent());
        login.phoneField.setText(phone);
        login.findViewById(R.id.sendOtp).performClick();
        Otp otp = follow(login, Otp.class);
        waitUntil(() -> "Otp Sent".equals(ShadowToast.getTextOfLatestToast()));
        return otp;
    }

    /**
     * Puts one character of the code in each digit field and then presses verify; the code needs
     * at least four characters, or substring throws.
     */
    private static void type(Otp otp, String code) {
        otp.firstDigit.setText(code.substring(0, 1));
        otp.secondDigit.setText(code.substring(1, 2));
        otp.thirdDigit.setText(code.substring(2, 3));
        otp.fourthDigit.setText(code.substring(3, 4));
        otp.findViewById(R.id.verify).performClick();
    }

    /** OtpVerified moves on after one second. */
    private static OtpVerified verified(Otp otp) {
        OtpVerified verified = follow(otp, OtpVerified.class);
        // idleFor moves the looper clock on by one second, which runs the delayed move to the next
        // screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return verified;
    }

    private static SharedPreferences prefs() {
        // Mode 0 is Context.MODE_PRIVATE; this is the same preferences file that the sign-in flow
        // writes.
        return context().getSharedPreferences("user_and_institute_id", 0);
    }

    @Test
    public void aReturningStudentSignsInWithTheCodeAndSkipsDetails() {
        Otp otp = requestCode("9876543210");
        type(otp, backend.otpFor("9876543210"));
        Intent next = started(verified(otp), CourseList.class);
        assertEquals(1, next.getIntExtra("id", 0));
        assertEquals(1, prefs().getInt("user_id", 0));
        assertEquals(596, prefs().getInt("institute_id", 0));
        assertEquals("tok-1", prefs().getString("token", null));
        // Signed in, the first screen goes straight on to the courses.
        started(open(Login.class, new Intent()), CourseList.class);
    }

    @Test
    public void aNewStudentRegistersAndReachesTheCourseList() {
        Otp otp = requestCode("9000000001");
        type(otp, backend.otpFor("9000000001"));
        Details details = follow(verified(otp), Details.class);
        assertEquals(3, details.userId);
        // The first submit has an empty name, so it is refused with a toast and nothing is sent.
        details.findViewById(R.id.submit).performClick();
        assertEquals("Enter your name", ShadowToast.getTextOfLatestToast());
        details.nameField.setText("Devika R");
        details.whatsAppField.setText("9000000001");
        details.findViewById(R.id.submit).performClick();

        CourseList courses = follow(details, CourseList.class);
        assertEquals("tok-3", prefs().getString("token", null));
        assertEquals("Devika R", backend.store.first("students", "user_id", 3).get("user_name").getAsString());
        // The course list is filled from a later backend answer, so the test waits for all three
        // courses.
        waitUntil(() -> courses.courseAdapter.getItemCount() == 3);
        assertEquals("Devika R", courses.sideUserName.getText().toString());
    }

    @Test
    public void anEmptyFieldAndAWrongCodeAreRefusedAndTheScreenStaysUsable() {
        Otp otp = requestCode("9876543210");
        otp.findViewById(R.id.verify).performClick();
        assertEquals("Please Enter 4 digits otp", ShadowToast.getTextOfLatestToast());
        String code = backend.otpFor("9876543210");
        // Picks a code that cannot be the right one: if the issued code is 1111 it types 2222,
        // otherwise 1111.
        type(otp, code.equals("1111") ? "2222" : "1111");
        waitUntil(() -> "wrong OTP".equals(ShadowToast.getTextOfLatestToast()));
        // ready staying true lets the same screen accept another try, and the right code then
        // moves on.
        assertTrue(otp.ready);
        assertFalse(prefs().contains("user_id"));
        type(otp, code);
        started(otp, OtpVerified.class);
    }

    @Test
    public void anExpiredSessionLandsOnLoginWithTheNotice() {
        // The isExpiredUser extra makes Login show the expired-user dialog; its OK button finishes
        // Login.
        Login login = open(Login.class, new Intent().putExtra("isExpiredUser", true));
        ExpiredUserDialog dialog = (ExpiredUserDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.okBtn).performClick();
        assertTrue(login.isFinishing());
    }
}
