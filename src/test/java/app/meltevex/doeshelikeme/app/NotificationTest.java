/*
 * Builds a RemoteMessage from Bundle keys, hands it to the service's onMessageReceived and reads
 * what the shadow NotificationManager received. The cases check that title and body come from the
 * gcm.n keys and that "sayfa" picks the screen a tap opens, with any unknown value falling back to
 * MainActivity. A message without notification keys must post nothing.
 */
package app.meltevex.doeshelikeme.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own created service.
     */
    private final MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
    private final ShadowNotificationManager notifications =
            shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class));

    private void receive(String sayfa, boolean notification) {
        Bundle bundle = new Bundle();
        bundle.putString("sayfa", sayfa);
        if (notification) {
            // A "gcm.n.e" of "1" marks a notification message, so RemoteMessage reports a
            // notification whose title and body are the two keys below.
            bundle.putString("gcm.n.e", "1");
            bundle.putString("gcm.n.title", "Title " + sayfa);
            bundle.putString("gcm.n.body", "Body " + sayfa);
        }
        service.onMessageReceived(new RemoteMessage(bundle));
    }

    @Test
    public void notificationOpensTheScreenNamedBySayfa() {
        // The two screen cases are capitalised differently ("Tests", "tips"), and both must still
        // resolve.
        String[][] cases = {{"Tests", Tests.class.getName()}, {"tips", Tips.class.getName()}, {"other", MainActivity.class.getName()}};
        for (String[] c : cases) {
            receive(c[0], true);
            // Reads id 0 in every round, which passes only if each message is posted under id 0
            // and replaces the one before.
            Notification notification = notifications.getNotification(0);
            assertEquals("Title " + c[0], notification.extras.getString(Notification.EXTRA_TITLE));
            assertEquals("Body " + c[0], notification.extras.getString(Notification.EXTRA_TEXT));
            // contentIntent is a PendingIntent; its shadow returns the Intent it wraps, whose
            // component is the screen a tap opens.
            assertEquals(c[1], shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        }
    }

    @Test
    public void dataOnlyMessagePostsNone() {
        // No gcm.n keys, so this is a data-only message.
        receive("Tests", false);
        assertTrue(notifications.getAllNotifications().isEmpty());
    }
}
