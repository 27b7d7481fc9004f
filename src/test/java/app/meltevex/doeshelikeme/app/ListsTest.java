package app.meltevex.doeshelikeme.app;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import app.meltevex.doeshelikeme.app.model.Tip;

import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The quiz and article lists read from the Firestore stand-in, and the seeding of an article.
 */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    @Before
    public void setUp() throws Exception {
        // Without this, documents added by an earlier test would still be in the store, and the
        // lists would show them as well.
        Screens.setUp();
    }

    /**
     * Adds two documents with "sort" 2 and 1 and one without, starts the screen and returns its list.
     */
    private static ListView listOf(String collection, Class<? extends Activity> screen) {
        CollectionReference documents = FirebaseFirestore.getInstance().collection(collection);
        // sort is an int here and a long on the next line, so the expected order shows that both
        // kinds compare by value: "First" (1) before "Second" (2), although "Second" was added
        // first.
        documents.add(Map.of("title", "Second", "sort", 2));
        documents.add(Map.of("title", "First", "sort", 1L));
        // Lacks "sort", so the ordered query leaves it out and only two titles are expected.
        documents.add(Map.of("title", "Unsorted"));
        ListView list = Robolectric.setupActivity(screen).findViewById(R.id.list);
        // Lets work the screen queued on the main looper run, so the list's adapter is in place
        // before it is read.
        shadowOf(getMainLooper()).idle();
        return list;
    }

    /**
     * Builds each row through the adapter instead of reading the ListView's children, so every row
     * is read whether or not it was laid out.
     */
    private static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView title = list.getAdapter().getView(i, null, list).findViewById(R.id.tvTitle);
            titles.add(title.getText().toString());
        }
        return titles;
    }

    @Test
    public void testsListedBySortOpenTestAndGoBackUp() {
        ListView list = listOf("Tests", Tests.class);
        // The list's context is the activity that inflated it, which gives a handle to that
        // screen.
        Tests activity = (Tests) list.getContext();
        assertEquals(Arrays.asList("First", "Second"), titles(list));
        // Position 1 is "Second" after sorting, not in insertion order.
        list.performItemClick(null, 1, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The name is written in full because the imported org.junit.Test, the screen and the
        // model all share the simple name Test.
        assertEquals(app.meltevex.doeshelikeme.app.Test.class.getName(), intent.getComponent().getClassName());
        assertEquals("Second", ((app.meltevex.doeshelikeme.app.model.Test) intent.getSerializableExtra("Test")).getTitle());
        // android.R.id.home is the action bar's up item, and the screen finishes on it.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyCollectionLeavesTestsEmpty() {
        Tests activity = Robolectric.setupActivity(Tests.class);
        shadowOf(getMainLooper()).idle();
        // With nothing stored, the screen sets no adapter at all, so getAdapter is null rather
        // than an empty adapter.
        assertNull(((ListView) activity.findViewById(R.id.list)).getAdapter());
    }

    @Test
    public void tipsListedBySortOpenTipDetail() {
        ListView list = listOf("Tips", Tips.class);
        assertEquals(Arrays.asList("First", "Second"), titles(list));
        // Position 0 is "First" after sorting, so the extra must carry the first-sorted article.
        list.performItemClick(null, 0, 0);
        Intent intent = shadowOf((Tips) list.getContext()).getNextStartedActivity();
        assertEquals(TipDetail.class.getName(), intent.getComponent().getClassName());
        assertEquals("First", ((Tip) intent.getSerializableExtra("Tip")).getTitle());
    }

    @Test
    public void tip5StoresOneArticleWithEightItems() {
        Robolectric.setupActivity(Tips.class).tip5();
        // The collection is read without orderBy, so every stored document counts; a size of 1
        // means tip5 added exactly one.
        QuerySnapshot stored = FirebaseFirestore.getInstance().collection("Tips").get().getResult();
        assertEquals(1, stored.size());
        Tip tip = stored.getDocuments().get(0).toObject(Tip.class);
        assertEquals(8, tip.getItems().size());
        // Items keep the order they were written in, so index 7 is the eighth and last item.
        assertEquals("8. You don't enable the crap in each other.", tip.getItems().get(7).getTitle());
    }
}
