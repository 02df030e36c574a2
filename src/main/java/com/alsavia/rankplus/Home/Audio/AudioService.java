/*
 * Shows an ongoing notification while AudioPlayer is in the background with audio playing.
 * AudioPlayer starts it from onPause with action "action.startforeground" and an "audioName"
 * extra, and stops it in onResume and onDestroy. onStartCommand creates the notification channel
 * on API 26 and up. It then builds the notification with three PendingIntents back to AudioPlayer:
 * a tap, PAUSE and CLOSE, which reach AudioPlayer.onNewIntent.
 */
package com.alsavia.rankplus.Home.Audio;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.alsavia.rankplus.R;

public class AudioService extends Service {

    public AudioService() {
        new Intent("com.example.lms.audio");
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flag, int startid) {

        // A null intent, as a sticky restart may deliver, posts nothing.
        if (intent != null) {

            if(intent.hasExtra("audioName") && intent.getAction().equals("action.startforeground")) {

                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
                    // The id "Audio Class" must match the one given to the builder below.
                    NotificationChannel serviceChannel = new NotificationChannel(
                            "Audio Class",
                            "Foreground Service Channel",
                            NotificationManager.IMPORTANCE_DEFAULT
                    );
                    NotificationManager manager = getSystemService(NotificationManager.class);
                    if (manager != null) {
                        manager.createNotificationChannel(serviceChannel);
                    }
                }

                Intent notificationIntent = new Intent(this, AudioPlayer.class);
                notificationIntent.setAction("action.main");
                // SINGLE_TOP with CLEAR_TOP brings back the existing AudioPlayer and delivers the
                // intent to its onNewIntent instead of opening a new screen.
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                        notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                Intent intentPause = new Intent(this, AudioPlayer.class);
                intentPause.setAction("action.pause");
                // Pause and close both use request code 0 but different actions, which keeps them
                // separate PendingIntents.
                PendingIntent pendingIntentPause = PendingIntent.getActivity(this, 0,intentPause,0);

                Intent intentstop = new Intent(this, AudioPlayer.class);
                intentstop.setAction("action.close");
                PendingIntent pendingIntentstop = PendingIntent.getActivity(this, 0,intentstop,0);
                Bitmap icon = BitmapFactory.decodeResource(getResources(),
                        R.mipmap.ic_launcher);

                NotificationCompat.Builder mBuilder=new NotificationCompat.Builder(this,"Audio Class");
                mBuilder.setContentTitle("Audio Class");
                mBuilder.setContentText(intent.getStringExtra("audioName"));
                mBuilder.setSmallIcon(R.mipmap.ic_launcher);
                mBuilder.setLargeIcon(Bitmap.createScaledBitmap(icon, 128, 128, false));
                mBuilder.setContentIntent(pendingIntent);
                mBuilder.setOngoing(true);
                mBuilder.addAction(R.drawable.ic_pause_white_24dp, "PAUSE", pendingIntentPause);
                mBuilder.addAction(R.drawable.ic_action_navigation_close, "CLOSE", pendingIntentstop);

                // Runs as a foreground service with notification id 101; the notification goes
                // away when AudioPlayer stops the service.
                startForeground(101, mBuilder.build());
            }
        }
        // START_STICKY lets the system restart the service, which then gets the null intent
        // handled above.
        return START_STICKY;
    }
}
