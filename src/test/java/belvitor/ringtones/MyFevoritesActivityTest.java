/*
 * Tests the favorites screen under Robolectric. Each test writes a JSON list to the
 * "OfflineDataList" entry of the "personaldata" preferences, builds the activity, and then asks
 * the list adapter for row views to click. The tests cover playing a row, removing entries with
 * the heart icon until the empty text appears, and starting with nothing stored. The static
 * favorites list is nulled before each test, so the activity loads from preferences instead of
 * reusing a list left behind by an earlier test in the same JVM.
 */
package belvitor.ringtones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import matrix.cockroach.smasher.R;

@RunWith(RobolectricTestRunner.class)
public class MyFevoritesActivityTest {

    /**
     * Two reciters. The first has the suras "7, 45, 114" to show how numbers of one, two and three
     * digits are zero-padded into file names, and the second has a single sura.
     */
    private static final String STORED = "[{\"id\":\"1\",\"name\":\"Reciter One\",\"server\":\"http://audio.test/one\",\"suras\":\"7, 45, 114\"},"
            + "{\"id\":\"2\",\"name\":\"Reciter Two\",\"server\":\"http://audio.test/two\",\"suras\":\"1\"}]";

    @Before
    public void clearStatics() {
        MyFevoritesActivity.favoritesListModelArrayList = null;
    }

    /**
     * commit() writes synchronously, so the value is in place before setup() runs the activity
     * through create, start and resume.
     */
    private MyFevoritesActivity start(String stored) {
        RuntimeEnvironment.getApplication().getSharedPreferences("personaldata", Context.MODE_PRIVATE)
                .edit().putString("OfflineDataList", stored).commit();
        return Robolectric.buildActivity(MyFevoritesActivity.class).setup().get();
    }

    /**
     * Inflates a fresh row from the adapter, because convertView is null. The test can then click
     * the row without relying on the list having laid out its children.
     */
    private View row(MyFevoritesActivity activity, int position) {
        ListView list = activity.findViewById(R.id.listview);
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void rowClickPlaysTheRecitersSurasWithThreeDigitAddresses() {
        MyFevoritesActivity activity = start(STORED);
        ListView list = activity.findViewById(R.id.listview);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_empty).getVisibility());

        row(activity, 0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayAudios.class.getName(), intent.getComponent().getClassName());
        // Each address is the server, a slash, the sura padded to three digits and ".mp3". For
        // example, 7 becomes ".../one/007.mp3" and 114 stays "114".
        assertEquals(Arrays.asList("http://audio.test/one/007.mp3", "http://audio.test/one/045.mp3",
                "http://audio.test/one/114.mp3"), intent.getStringArrayListExtra("urlsList"));
        assertEquals("7, 45, 114", intent.getStringExtra("surahs"));
        assertEquals("Reciter One", intent.getStringExtra("title"));
    }

    @Test
    public void heartRemovesTheReciterFromListAndStoreUntilEmptyTextShows() {
        MyFevoritesActivity activity = start(STORED);
        ListView list = activity.findViewById(R.id.listview);

        row(activity, 0).findViewById(R.id.iv_fevorite).performClick();
        // Runs the queued main-thread work before the count, toast and stored value are checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Reciter One has been removed from favorites", ShadowToast.getTextOfLatestToast());
        String stored = activity.retrivePreferencesValues("OfflineDataList");
        assertFalse(stored.contains("Reciter One"));
        assertTrue(stored.contains("Reciter Two"));

        // The remaining row now sits at position 0 and plays its own suras.
        row(activity, 0).performClick();
        assertEquals(Arrays.asList("http://audio.test/two/001.mp3"),
                shadowOf(activity).getNextStartedActivity().getStringArrayListExtra("urlsList"));

        row(activity, 0).findViewById(R.id.iv_fevorite).performClick();
        // Removing the last entry leaves the stored value as the JSON text "[]", not an empty
        // string.
        assertEquals("[]", activity.retrivePreferencesValues("OfflineDataList"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_empty).getVisibility());
    }

    @Test
    public void withNothingStoredTheEmptyTextShows() {
        // An empty stored string must still give an empty list and show the empty text, not fail.
        MyFevoritesActivity activity = start("");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_empty).getVisibility());
    }
}
