/*
 * Receives push messages and, when a message carries a notification part, posts a local
 * notification whose tap opens the screen named in the data payload. onMessageReceived reads the
 * screen key, defaults it to empty and passes title, body and screen to sendNotification. That
 * method picks the activity, wraps it in a PendingIntent, makes sure the channel exists on API 26
 * and later, and posts the notification. Data-only messages are only logged.
 */
package app.meltevex.doeshelikeme.app;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "MyFirebaseMsgService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());
        Log.d(TAG, "Message data payload: " + remoteMessage.getData());
        // "sayfa" names the screen the notification should open
        String screen = remoteMessage.getData().get("sayfa");
        // Null is replaced because sendNotification calls compareToIgnoreCase on this value, which
        // would throw on null; an empty string matches neither name.
        if (screen == null) {
            screen = "";
        }
        if (remoteMessage.getNotification() != null) {
            sendNotification(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody(), screen);
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
            Log.d(TAG, "Message Notification Title: " + remoteMessage.getNotification().getTitle());
            Log.d(TAG, "Message Notification Tag: " + remoteMessage.getNotification().getTag());
        }
    }

    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "Refreshed token");
        sendRegistrationToServer(token);
    }

    private void handleNow() {
        Log.d(TAG, "Short lived task is done.");
    }

    private void sendRegistrationToServer(String token) {
    }

    /**
     * screen names the screen to open. Matching is case-insensitive, and any other value opens
     * MainActivity.
     */
    private void sendNotification(String title, String body, String screen) {
        Log.d(TAG, "sendNotification " + title + " " + body);
        Intent intent = new Intent(this, MainActivity.class);
        if (screen.compareToIgnoreCase("Tests") == 0) {
            intent = new Intent(this, Tests.class);
        } else if (screen.compareToIgnoreCase("Tips") == 0) {
            intent = new Intent(this, Tips.class);
        }
        // If the target activity is already in the task, the activities above it are closed, so a
        // tap brings it forward instead of stacking a copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets this PendingIntent be sent only once; request code 0 is shared by
        // every notification this method posts.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        Uri defaultUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "sdsadss").setSmallIcon(R.drawable.ic_launcher).setContentTitle(title).setContentText(body).setAutoCancel(true).setSound(defaultUri).setContentIntent(pendingIntent);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // On API 26 and later a notification shows only if its channel exists, so the channel is
        // created with the same id the builder uses; creating an existing channel again makes no
        // duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel("sdsadss", "Channel human readable title", NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The fixed id 0 makes each new notification replace the previous one from this service
        // rather than adding another.
        notificationManager.notify(0, notificationBuilder.build());
    }
}
