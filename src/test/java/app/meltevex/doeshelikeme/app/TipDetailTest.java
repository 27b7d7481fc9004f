/*
 * setUp builds a three-page Tip and starts TipDetail with it as the "Tip" extra. The test checks
 * that the screen title comes from the Tip and that the first page shows at start. It then checks
 * that Next and Prev page through the items, stop at both ends and hide the button that has
 * nowhere to go.
 */
package app.meltevex.doeshelikeme.app;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.meltevex.doeshelikeme.app.model.Tip;
import app.meltevex.doeshelikeme.app.model.TipItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TipDetailTest {
    private TipDetail activity;

    @Before
    public void setUp() throws Exception {
        // Must come before buildActivity, since the screen is created inside that call.
        Screens.setUp();
        List<TipItem> items = new ArrayList<>();
        // Images stay null; only the title and text of each page are checked.
        for (int i = 0; i < 3; i++) {
            TipItem item = new TipItem();
            item.setTitle("Item " + i);
            item.setText("Text " + i);
            items.add(item);
        }
        Tip tip = new Tip();
        tip.setTitle("Signs");
        tip.setItems(items);
        // setup runs the screen to resumed, so page 0 is already shown when a test begins.
        activity = Robolectric.buildActivity(TipDetail.class,
                new Intent(RuntimeEnvironment.getApplication(), TipDetail.class).putExtra("Tip", tip)).setup().get();
    }

    /**
     * Clicks the button, then checks the item shown and which of Prev and Next are visible.
     */
    private void step(int button, int item, int prev, int next) {
        activity.findViewById(button).performClick();
        assertEquals("Item " + item, ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals("Text " + item, ((TextView) activity.findViewById(R.id.text)).getText().toString());
        // INVISIBLE, not GONE, is expected, so a hidden button still keeps its space in the
        // layout.
        assertEquals(prev, activity.findViewById(R.id.btnPrev).getVisibility());
        assertEquals(next, activity.findViewById(R.id.btnNext).getVisibility());
    }

    @Test
    public void nextAndPrevPageThroughItemsClampedAtBothEnds() {
        assertEquals("Signs", activity.getTitle().toString());
        assertEquals("Item 0", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        // On the first page only Prev is checked as hidden.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.btnPrev).getVisibility());
        step(R.id.btnNext, 1, View.VISIBLE, View.VISIBLE);
        // Page 2 is the last of three (size 3 - 1), so Next hides.
        step(R.id.btnNext, 2, View.VISIBLE, View.INVISIBLE);
        // Next on the last page stays at 2, so the index is clamped, not wrapped to 0.
        step(R.id.btnNext, 2, View.VISIBLE, View.INVISIBLE);
        step(R.id.btnPrev, 1, View.VISIBLE, View.VISIBLE);
        step(R.id.btnPrev, 0, View.INVISIBLE, View.VISIBLE);
        // Prev on the first page stays at 0 in the same way.
        step(R.id.btnPrev, 0, View.INVISIBLE, View.VISIBLE);
    }
}
