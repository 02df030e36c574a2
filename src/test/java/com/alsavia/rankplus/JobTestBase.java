package com.alsavia.rankplus;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import app.api.ApiClient;
import backend.Backend;

/**
 * Runs a job of the app under Robolectric against a fresh backend stand-in for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {
    static {
        // Retrofit delivers callbacks on the main looper only when it believes it runs on Android.
        System.setProperty("java.vm.name", "Dalvik");
    }

    protected Backend backend;

    @Before
    public void startBackend() {
        backend = Backend.start();
        System.setProperty("rankplus.api.url", backend.url());
        ApiClient.retrofit = null;
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Stores the signed-in student as the sign-in flow does. */
    protected static void signIn(int userId, int instituteId, String token) {
        context().getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE).edit()
                .putInt("user_id", userId).putInt("institute_id", instituteId).putString("token", token).commit();
    }

    /** Runs the main looper until the condition holds (answers arrive from the backend thread). */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("condition not met within 10 s");
    }
}
