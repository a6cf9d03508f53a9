/*
 * Feeds two raw message intents to FirebaseService through handleIntent and checks what gets
 * posted. A message with only a "link" extra posts nothing. A message that also has notification
 * title and body keys posts a notification with that title and text, and its content intent views
 * the link. Both messages reach onMessageReceived, which CountingService counts before passing
 * them on.
 */
package com.calvetix.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.calvetix.chat.Notifications.FirebaseService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FirebaseServiceTest {
    private static final String RECEIVE = "com.google.android.c2dm.intent.RECEIVE";

    /**
     * Counting calls shows that a message was delivered even when it posts no notification.
     */
    public static class CountingService extends FirebaseService {
        int received;

        @Override
        public void onMessageReceived(RemoteMessage remoteMessage) {
            received++;
            super.onMessageReceived(remoteMessage);
        }
    }

    @Test
    public void messagePostsNotificationOnceThatOpensItsLink() {
        CountingService service = Robolectric.buildService(CountingService.class).create().get();
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);

        // This message carries data only, with no notification keys.
        service.handleIntent(new Intent(RECEIVE).putExtra("link", "https://example.com/recipe"));
        assertEquals(0, shadowOf(manager).size());

        service.handleIntent(new Intent(RECEIVE)
                .putExtra("gcm.n.e", "1")
                .putExtra("gcm.notification.title", "New recipe")
                .putExtra("gcm.notification.body", "Try the apple pie")
                .putExtra("link", "https://example.com/recipe"));
        assertEquals(2, service.received);
        // The notification is expected under id 1.
        Notification notification = shadowOf(manager).getNotification(1);
        assertEquals("New recipe", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Try the apple pie", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent link = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.com/recipe", link.getDataString());
    }
}
