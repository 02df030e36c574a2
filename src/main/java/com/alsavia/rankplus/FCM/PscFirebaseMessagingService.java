/*
 * Turns Firebase data messages into a NotificationModel and acts on it, and forwards refreshed
 * tokens to the server through FcmUpdater. showNotification does nothing unless both a user id and
 * an institute id are stored in the "user_and_institute_id" preferences. For those users, every
 * type other than 9 posts a system notification that opens Home with type-specific extras, and
 * type 4 also raises a counter in the "notif" preferences. Every message that gets that far, type
 * 9 included, is then sent as a local "task" broadcast.
 */
package com.alsavia.rankplus.FCM;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.alsavia.rankplus.Home.Home;
import com.alsavia.rankplus.Model.NotificationModel;
import com.alsavia.rankplus.R;
import com.squareup.picasso.Picasso;

import app.fcm.FcmUpdater;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public class PscFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.e("---------------", "fcm-->" + remoteMessage.toString());
        // Only the data payload is handled; a message with no data keys is logged and otherwise
        // ignored.
        if (remoteMessage.getData().size() > 0) {
            Map<String, String> data = remoteMessage.getData();
            // If "id" or "type" is missing or not a number, parseInt throws and the catch below
            // drops the whole message, so nothing is shown or broadcast.
            try {

                // Optional keys default to an empty string, while title and message stay null when
                // absent.
                NotificationModel model = new NotificationModel(
                        Integer.parseInt(data.get("id")),
                        (data.containsKey("image") ? data.get("image") : ""),
                        data.get("title"),
                        data.get("message"),
                        Integer.parseInt(data.get("type")),
                        0,
                        data.containsKey("author") ? data.get("author") : "",
                        data.containsKey("file_name") ? data.get("file_name") : "",
                        data.containsKey("tocken") ? data.get("tocken") : ""
                );

                showNotification(model);
            } catch (Exception e) {
                Log.e("MyFirebaseMsgService", "Error in parsing notification" + e.toString());
            }
        }
    }

    /*
     * Handles FCM token refresh for a logged-in user
     * */
    @Override
    public void onNewToken(String token) {
        Log.d("MyFirebaseMsgService", "Refreshed token: " + token);

        int userId = getSharedPreferences("user_and_institute_id", MODE_PRIVATE).getInt("user_id", 0);

        // The stored id is 0 when none is saved, and only a positive id triggers the server
        // update, so a token refreshed before login is not sent from here.
        if (userId > 0) {
            new FcmUpdater().updateFcmToken(userId, token);
        }
    }

    /*
     * Shows the notification and broadcasts the message type locally
     * */
    public final void showNotification(NotificationModel model) {
        SharedPreferences prefs = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        int userId = prefs.getInt("user_id", 0);
        int instId = prefs.getInt("institute_id", 0);

        if (userId > 0 && instId > 0) {   // only for a logged-in user of an institute
            // Type 9 skips the system notification and reaches only the local broadcast below.
            if(model.getType() != 9){
                Intent intent = new Intent(this, Home.class);

                intent.putExtra("type", model.getType());

                // Only types 2, 5, 6 and 7 add extras. For example, type 6 adds the title as
                // "heading", is_study false and the file name. Any other type passes only "type".
                switch (model.getType()) {
                    case 2:
                        intent.putExtra("title", model.getTitle());
                        intent.putExtra("description", model.getMessage());
                        intent.putExtra("image", model.getImage());
                        intent.putExtra("author", model.getAuthor());
                        intent.putExtra("id", model.getId());
                        break;

                    case 5:
                        intent.putExtra("heading", model.getTitle());
                        intent.putExtra("description", model.getMessage());
                        break;
                    case 6:
                        intent.putExtra("heading", model.getTitle());
                        intent.putExtra("is_study", false);
                        intent.putExtra("file_name", model.getFileName());
                        break;
                    case 7:
                        intent.putExtra("heading", model.getTitle());
                        intent.putExtra("is_study", true);
                        intent.putExtra("file_name", model.getFileName());
                        break;
                }

                // If Home is already in the task, the activities above it are closed and Home
                // receives this intent.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                // With FLAG_ONE_SHOT, this pending intent can be sent only once; FLAG_UPDATE_CURRENT
                // gives it this message's extras rather than an earlier one's.
                PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

                String channelId = getString(R.string.default_notification_channel_id);
                Uri defaultSoundUri = RingtoneManager
                        .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);
                notificationBuilder.setSmallIcon(R.drawable.applogo_36);
                notificationBuilder.setContentTitle(model.getTitle());
                notificationBuilder.setContentText(model.getMessage());
                notificationBuilder.setAutoCancel(true);
                notificationBuilder.setSound(defaultSoundUri);
                notificationBuilder.setContentIntent(pendingIntent);

                if (model.getImage() != null && !model.getImage().isEmpty()) {
                    try {
                        // Picasso's get() loads the image synchronously. That is allowed here when
                        // called from onMessageReceived, which FirebaseMessagingService runs off
                        // the main thread. On IOException the notification is posted without the
                        // picture.
                        Bitmap bitmap = Picasso.get().load(model.getImage()).get();
                        NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
                        bigPictureStyle.bigPicture(bitmap);
                        notificationBuilder.setStyle(bigPictureStyle);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }


                NotificationManager notificationManager =
                        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                if (notificationManager != null) {
                    // Since android Oreo notification channel is needed.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // Creating a channel whose id already exists does not add a second one, so
                        // this can run for every message.
                        NotificationChannel channel = new NotificationChannel(channelId,
                                "Channel human readable title",
                                NotificationManager.IMPORTANCE_DEFAULT);
                        notificationManager.createNotificationChannel(channel);
                    }

                    // Every notification uses id 0, so a new one replaces any that is still shown.
                    notificationManager.notify(0, notificationBuilder.build());
                }

                // Type 4 messages also add one to "count" in the "notif" preferences, so 2 becomes
                // 3. apply writes the new value asynchronously.
                if(model.getType() == 4){
                    SharedPreferences sp = getSharedPreferences("notif", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();

                    editor.putInt("count", sp.getInt("count", 0) + 1);
                    editor.apply();
                }
            }

            // local broadcast of the message type; type 9 also carries a token
            int type = model.getType();
            String token = model.getToken();

            Intent broadcastIntent = new Intent("task");
            broadcastIntent.putExtra("type", type);
            if(type == 9){
                broadcastIntent.putExtra("token", token);
            }

            // deliver the intent to the matching local receivers
            LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
        }
    }
}
