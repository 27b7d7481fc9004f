/*
 * Checks that the manifest's launcher intent targets MainActivity, and that each menu button
 * starts the expected screen, read from the intent Robolectric recorded.
 */
package app.meltevex.doeshelikeme.app;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherOpensMainMenuWhoseButtonsOpenTestsAndTips() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(MainActivity.class.getName(),
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()).getComponent().getClassName());
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.btnTests).performClick();
        assertEquals(Tests.class.getName(), Screens.started(activity));
        // started takes the next recorded intent off the queue, so this check sees only the intent
        // the second click started.
        activity.findViewById(R.id.btnTips).performClick();
        assertEquals(Tips.class.getName(), Screens.started(activity));
    }
}
