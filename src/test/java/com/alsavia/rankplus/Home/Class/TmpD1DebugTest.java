package com.alsavia.rankplus.Home.Class;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.rankplus.Home.MediaTestBase;
import com.alsavia.rankplus.R;

import org.junit.Test;

public class TmpD1DebugTest extends MediaTestBase {
    void once() {
        signIn(1, 596, "tok-1");
        Class screen = open(Class.class, new Intent().setClass(context(), Class.class));
        RecyclerView list = screen.findViewById(R.id.allRV);
        for (int i = 0; i < 100; i++) {
            long t0 = System.currentTimeMillis(); long c0 = android.os.SystemClock.uptimeMillis();
            shadowOf(Looper.getMainLooper()).idle();
            if (i % 10 == 0) System.out.println("DBG i=" + i + " idle ms=" + (System.currentTimeMillis() - t0) + " fake+=" + (android.os.SystemClock.uptimeMillis() - c0) + " count=" + list.getAdapter().getItemCount());
            try { Thread.sleep(20); } catch (InterruptedException e) { }
        }
        android.app.Fragment f = screen.getFragmentManager().findFragmentById(R.id.frameLayout);
        System.out.println("DBG count=" + list.getAdapter().getItemCount() + " visible=" + f.isVisible() + " added=" + f.isAdded()
                + " token=" + f.getView().getWindowToken() + " finishing=" + screen.isFinishing() + " next=" + shadowOf(screen).getNextStartedActivity()
                + " loading=" + ((app.schedule.ClassListFragment) f).loading);
    }
    @Test public void a() {
        signInWithPlayerKey();
        com.alsavia.rankplus.Home.Videos.Videos2 screen = open(com.alsavia.rankplus.Home.Videos.Videos2.class, tapClass(new Intent(), "Indian rivers"));
        RecyclerView comments = screen.findViewById(R.id.commentsRV);
        waitUntil(() -> comments.getAdapter().getItemCount() == 1);
        ((android.widget.EditText) screen.findViewById(R.id.addCommentET)).setText("Hi");
        screen.findViewById(R.id.sendBtn).performClick();
        waitUntil(() -> comments.getAdapter().getItemCount() == 2);
    }
    @Test public void b() { once(); }
}
