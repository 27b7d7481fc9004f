package app.meltevex.doeshelikeme.app;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Turns incoming push messages into a local notification that opens the screen named in the data
 * payload.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "MyFirebaseMsgService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());
        Log.d(TAG, "Message data payload: " + remoteMessage.getData());
        // "sayfa" names the screen the notification should open
        String str = remoteMessage.getData().get("sayfa");
        // A missing "sayfa" entry is replaced so the comparisons in sendNotification never see
        // null. The replacement matches neither name, so MainActivity opens.
        if (str == null) {
            str = "";
        }
        // Data-only messages are logged above but never produce a notification.
        if (remoteMessage.getNotification() != null) {
            sendNotification(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody(), str);
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
            Log.d(TAG, "Message Notification Title: " + remoteMessage.getNotification().getTitle());
            Log.d(TAG, "Message Notification Tag: " + remoteMessage.getNotification().getTag());
        }
    }

    @Override
    public void onNewToken(String str) {
        Log.d(TAG, "Refreshed token");
        sendRegistrationToServer(str);
    }

    private void handleNow() {
        Log.d(TAG, "Short lived task is done.");
    }

    private void sendRegistrationToServer(String str) {
    }

    /**
     * str is the title, str2 the body and str3 the target screen. Matching is case-insensitive,
     * and any other value opens MainActivity.
     */
    private void sendNotification(String str, String str2, String str3) {
        Log.d(TAG, "sendNotification " + str + " " + str2);
        Intent intent = new Intent(this, MainActivity.class);
        if (str3.compareToIgnoreCase("Tests") == 0) {
            intent = new Intent(this, Tests.class);
        } else if (str3.compareToIgnoreCase("Tips") == 0) {
            intent = new Intent(this, Tips.class);
        }
        intent.addFlags(67108864);
        PendingIntent activity = PendingIntent.getActivity(this, 0, intent, 1073741824);
        Uri defaultUri = RingtoneManager.getDefaultUri(2);
        NotificationCompat.Builder contentIntent = new NotificationCompat.Builder(this, "sdsadss").setSmallIcon(R.drawable.ic_launcher).setContentTitle(str).setContentText(str2).setAutoCancel(true).setSound(defaultUri).setContentIntent(activity);
        NotificationManager notificationManager = (NotificationManager) getSystemService("notification");
        if (Build.VERSION.SDK_INT >= 26) {
            // From API 26 a notification must belong to a channel. This id must stay equal to the
            // one given to the builder above.
            notificationManager.createNotificationChannel(new NotificationChannel("sdsadss", "Channel human readable title", 3));
        }
        // The fixed id 0 makes each new message replace the previous notification.
        notificationManager.notify(0, contentIntent.build());
    }
}
