/*
 * Robolectric tests of CategoryFragment against the local content server, which is started once
 * for the class. show points the static StartActivity.quotes_categories URL at a path on that
 * server, adds the fragment to a bare FragmentActivity and checks that the progress bar starts
 * visible. Each test then drains the main looper until the answer is handled and checks the grid,
 * the bar or the toast.
 */
package quotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import belvitor.ringtones.StartActivity;
import matrix.cockroach.smasher.R;
import testsupport.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class CategoryFragmentTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ContentServer.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        ContentServer.stop();
    }

    private View show(String url) {
        // Set before the fragment is added so its request goes to this URL; the static stays set
        // for later tests.
        StartActivity.quotes_categories = url;
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CategoryFragment fragment = new CategoryFragment();
        // commitNow attaches the fragment synchronously, so its view exists for the check below.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.progressbar).getVisibility());
        return fragment.getView();
    }

    @Test
    public void listsTheServersCategoriesInTwoColumnsAndHidesTheIndicator() throws Exception {
        View root = show("http://127.0.0.1:8089/quotes_categories.json");
        RecyclerView list = root.findViewById(R.id.recycler_view);
        // The adapter count changes once the answer is handled. One more idle lets the
        // RecyclerView lay out its rows before their positions are read.
        ContentServer.awaitMain(() -> list.getAdapter().getItemCount() == 4);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, root.findViewById(R.id.progressbar).getVisibility());
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        TextView first = list.getChildAt(0).findViewById(R.id.text_view_name);
        TextView second = list.getChildAt(1).findViewById(R.id.text_view_name);
        assertEquals("Love", first.getText().toString());
        assertEquals("Life", second.getText().toString());
        // Two columns: rows 0 and 1 share a top edge, and row 2 starts lower.
        assertEquals(list.getChildAt(0).getTop(), list.getChildAt(1).getTop());
        assertTrue(list.getChildAt(2).getTop() > list.getChildAt(0).getTop());
    }

    @Test
    public void aResponseWithoutCategoriesHidesTheIndicatorAndListsNothing() throws Exception {
        // A response without categories must still hide the bar and leave the adapter empty.
        View root = show("http://127.0.0.1:8089/all_apis.json");
        ContentServer.awaitMain(() -> root.findViewById(R.id.progressbar).getVisibility() == View.GONE);
        assertEquals(0, ((RecyclerView) root.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void aFailedRequestHidesTheIndicatorAndSaysSo() throws Exception {
        View root = show("http://127.0.0.1:8089/missing.json");
        ContentServer.awaitMain(() -> root.findViewById(R.id.progressbar).getVisibility() == View.GONE);
        // A failed request hides the bar and shows this toast.
        assertEquals("The categories could not be loaded.", ShadowToast.getTextOfLatestToast());
    }
}
