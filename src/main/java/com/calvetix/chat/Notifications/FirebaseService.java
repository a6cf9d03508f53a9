/*
 * Receives push messages, and for each one that has a notification part it builds and posts a
 * system notification. Tapping that notification opens the message's optional "link" data value as
 * a view intent. handleIntent runs before onMessageReceived: when the incoming intent has extras,
 * it rebuilds them into a message and calls onMessageReceived itself. If there are no extras, or
 * any exception occurs, it passes the intent to the default handling instead. On Android O and
 * later a high-importance channel is created first, because the builder refers to that channel by
 * its id.
 */
package com.calvetix.chat.Notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.calvetix.chat.R;

public class FirebaseService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);


        // This is read before the null check, and it stays null when the data has no "link" key.
        String link = remoteMessage.getData().get("link");

        // A data-only message, or an intent that is not a message, has no notification part to show.
        if (remoteMessage.getNotification() == null) {
            return;
        }
        String nTitle = remoteMessage.getNotification().getTitle();
        String nMsg = remoteMessage.getNotification().getBody();
        // The default notification sound is set on both the channel and the builder, so it plays
        // on releases before and after channels exist.
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        String NOTIFICATION_CHANNEL_ID = "MYFUCKINGCHANNELID";


        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationChannel notificationChannel = null;


        // Channels exist only from Android O. Creating one again with an id that already exists
        // does not reset its sound, light or vibration settings, and on these releases the channel
        // settings take effect rather than the builder's.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "channel_id", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription("your_channel-desc");
            notificationChannel.enableLights(true);
            notificationChannel.setSound(soundUri, null);
            notificationChannel.setLightColor(Color.BLUE);
            // The pattern is in milliseconds: wait 0, vibrate 1000, pause 500, vibrate 1000.
            notificationChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            notificationChannel.enableVibration(true);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Without a link the intent keeps only the view action, with no data or extras.
        if (link != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(link));
            intent.putExtra("link", link);

        }
        // FLAG_ONE_SHOT lets this pending intent be sent only once, so the tap works a single
        // time.
        PendingIntent pi = PendingIntent.getActivity(this, 0,
                intent, PendingIntent.FLAG_ONE_SHOT);

        notificationBuilder.setSmallIcon(R.drawable.small_notification)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.large_notif))
                .setSound(soundUri)
                .setOngoing(true)
                .setContentIntent(pi)
                .setTicker(nTitle)
                .setAutoCancel(true)
                .setVibrate(new long[]{0, 1000, 500, 1000})
                .setPriority(Notification.PRIORITY_MAX)
                .setContentTitle(nTitle)
                .setContentText(nMsg)
                .setContentInfo(nMsg);


        // Because the id is fixed at 1, each new notification replaces the one still showing
        // instead of stacking beside it.
        notificationManager.notify(1,
                notificationBuilder.build());
    }


    @Override
    public void handleIntent(Intent intent) {
        try {
            Bundle extra = intent.getExtras();
            if (extra != null) {
                // The builder's argument is the message's destination. The message built here
                // holds only data entries and has no notification part.
                RemoteMessage.Builder builder = new RemoteMessage.Builder("FirebaseSerivce");
                for (String key : intent.getExtras().keySet()) {
                    // Each extra is stored in its string form. A null value throws here, and the
                    // catch below then hands the intent to the default handling.
                    builder.addData(key, intent.getExtras().get(key).toString());
                }
                this.onMessageReceived(builder.build());
            } else {
                super.handleIntent(intent);
            }
        } catch (Exception e) {
            super.handleIntent(intent);
        }
    }


}
