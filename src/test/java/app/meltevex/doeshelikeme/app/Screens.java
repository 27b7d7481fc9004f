package app.meltevex.doeshelikeme.app;

import android.app.Activity;

import com.google.firebase.firestore.FirebaseFirestore;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;

import static org.robolectric.Shadows.shadowOf;

/**
 * Steps the tests share: what Robolectric does not set up as Android would, and the screen an activity started.
 */
final class Screens {
    private Screens() {
    }

    /**
     * Creates Picasso's content provider, which Robolectric does not, and empties the Firestore stand-in, which
     * otherwise lives as long as the JVM.
     */
    static void setUp() throws Exception {
        // The authority is the package name followed by Picasso's provider suffix.
        Robolectric.setupContentProvider(PicassoProvider.class, "app.meltevex.doeshelikeme.app.com.squareup.picasso");
        Field instance = FirebaseFirestore.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // A null instance makes the next getInstance create a new, empty store.
        instance.set(null, null);
    }

    static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }
}
