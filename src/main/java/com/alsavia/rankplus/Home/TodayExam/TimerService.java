package com.alsavia.rankplus.Home.TodayExam;

import android.app.Service;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;

/**
 * The countdown of a running exam: broadcasts the milliseconds left ("countdown") each second to
 * the exam screen, the last time with 0. When the time runs out it also sets
 * TodayExamPage.isExamClosed, so a screen that was in the background submits on its return.
 */
public class TimerService extends Service {
    public static final String ACTION = "com.alsavia.myinstituter.countdown_br";

    private CountDownTimer timer;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (timer != null) timer.cancel();
        long duration = intent == null ? 0 : intent.getLongExtra("duration", 0);
        timer = new CountDownTimer(Math.max(duration, 0), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                send(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                TodayExamPage.isExamClosed = true;
                send(0);
            }
        }.start();
        return START_NOT_STICKY;
    }

    private void send(long millisLeft) {
        sendBroadcast(new Intent(ACTION).setPackage(getPackageName()).putExtra("countdown", millisLeft));
    }

    @Override
    public void onDestroy() {
        if (timer != null) timer.cancel();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
