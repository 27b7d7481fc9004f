/*
 * Starts Result with a given "SCORE" extra and checks what it shows and starts. The shown percent
 * is score plus 50, capped at 100. Share sends that percent with the store link through a chooser.
 * The three buttons open Tests, Tips and the main menu. Back asks to rate only when the percent is
 * above 80.
 */
package app.meltevex.doeshelikeme.app;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ResultTest {

    /**
     * Runs Result through onResume with the score extra, in the form the quiz screen hands it
     * over.
     */
    private static Result result(int score) {
        return Robolectric.buildActivity(Result.class,
                new Intent(RuntimeEnvironment.getApplication(), Result.class).putExtra("SCORE", score)).setup().get();
    }

    /**
     * Dialog button clicks reach their listener through the main looper, so it is idled before the
     * activity is checked.
     */
    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void showsScorePlusFiftyCappedAtHundredAndSharesIt() {
        // 28 + 50 = 78, under the cap, so "78%" is shown.
        Result activity = result(28);
        assertEquals("78%", ((TextView) activity.findViewById(R.id.tvResult)).getText().toString());
        activity.findViewById(R.id.btnShare).performClick();
        // Share is wrapped in a chooser, and the text sits in the wrapped intent under
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("He is 78% like me. Download app at https://play.google.com/store/apps/details?id=app.meltevex.doeshelikeme.app",
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        // 55 + 50 = 105, which the cap shows as "100%".
        assertEquals("100%", ((TextView) result(55).findViewById(R.id.tvResult)).getText().toString());
    }

    @Test
    public void buttonsOpenTestsTipsAndMainMenu() {
        Result activity = result(20);
        // btnRate starts Tests rather than the store page; the store is reached only through the
        // back-press dialog below.
        activity.findViewById(R.id.btnRate).performClick();
        assertEquals(Tests.class.getName(), Screens.started(activity));
        activity.findViewById(R.id.btnSigns).performClick();
        assertEquals(Tips.class.getName(), Screens.started(activity));
        activity.findViewById(R.id.btnMain).performClick();
        assertEquals(MainActivity.class.getName(), Screens.started(activity));
    }

    @Test
    public void backAboveEightyAsksOnceToRate() {
        // 31 + 50 = 81, above 80, so back shows the rate dialog instead of leaving.
        Result activity = result(31);
        activity.onBackPressed();
        // The positive answer opens appUrl with ACTION_VIEW and keeps the screen open.
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Util.appUrl, rate.getDataString());
        assertFalse(activity.isFinishing());
        // Once the dialog has been answered, back leaves without asking again.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        activity = result(31);
        activity.onBackPressed();
        // A new screen with the same score, where the negative answer closes it at once.
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backAtEightyLeavesAtOnce() {
        // 30 + 50 = 80 is not above 80, so back shows no dialog and finishes at once.
        Result activity = result(30);
        activity.onBackPressed();
        // The null result relies on Robolectric clearing the latest dialog between tests, so no
        // dialog from the test above leaks in.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(activity.isFinishing());
    }
}
