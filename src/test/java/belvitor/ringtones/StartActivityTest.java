/*
 * Exercises the dashboard StartActivity and its two grid fragments. It checks the eleven tile
 * titles, the screen and extras each tile opens, how tiles survive recreation and saved-state
 * restore, and the caching of API links fetched from a local ContentServer. quotes_categories is
 * static, so it is cleared before each test, and the server is stopped after each test. Tiles are
 * read through the grid adapter and clicked through their ly_bg view, and the started intent is
 * taken from the activity shadow.
 */
package belvitor.ringtones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import belvitor.Model.DashboardResponse.Dashboard;
import matrix.cockroach.smasher.R;
import testsupport.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    /**
     * Titles in grid order: the first two tiles open single screens, and the other nine are three
     * games at three levels each.
     */
    private static final List<String> TITLES =
            Arrays.asList("Cockroach Smasher", "Counting", "Addition Easy", "Addition Medium", "Addition Hard",
                    "Multiplication Easy", "Multiplication Medium", "Multiplication Hard",
                    "Subtraction Easy", "Subtraction Medium", "Subtraction Hard");

    /**
     * The same preferences file where the activity caches the links response under
     * all_apis_response.
     */
    private final SharedPreferences preferences = RuntimeEnvironment.getApplication()
            .getSharedPreferences("personaldata", Context.MODE_PRIVATE);

    @Before
    public void forgetLinks() {
        // Without this reset a link set by an earlier test would still be in the static field.
        StartActivity.quotes_categories = null;
    }

    @After
    public void stopServer() throws Exception {
        ContentServer.stop();
    }

    private static List<String> tileTitles(GridView grid) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            titles.add(((TextView) tile(grid, i).findViewById(R.id.tv_VideoTitle)).getText().toString());
        }
        return titles;
    }

    // The tile as the grid gets it when it is scrolled into view.
    private static View tile(GridView grid, int position) {
        return grid.getAdapter().getView(position, null, grid);
    }

    private static Intent clickTile(StartActivity activity, GridView grid, int position) {
        // The click goes to the tile's ly_bg view, so that view is the one holding the listener.
        tile(grid, position).findViewById(R.id.ly_bg).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsOneTilePerEntryAndATileOpensItsScreenWithItsExtras() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // With activity checking on, starting an activity that cannot be resolved throws, so every
        // clicked tile must name a real screen.
        shadowOf(activity.getApplication()).checkActivities(true);
        GridView grid = activity.findViewById(R.id.listview);
        assertEquals(TITLES, tileTitles(grid));

        Intent menu = clickTile(activity, grid, 0);
        assertEquals("com.gallarel.cockroachsmasher.MenuActivity", menu.getComponent().getClassName());
        assertNull(menu.getExtras());
        Intent counting = clickTile(activity, grid, 1);
        assertEquals("com.dorviMex.MainActivity", counting.getComponent().getClassName());
        assertNull(counting.getExtras());
        String[] games = {"com.dorviMex.DorviMexActivity", "com.dorviMex.MathMultiplication", "com.dorviMex.MathSubtraction"};
        String[] levels = {"Easy", "Medium", "Hard"};
        // i / 3 picks the game class and i % 3 the level. For example, i = 4 is tile 6,
        // MathMultiplication at Medium. Each game intent carries the game extra and nothing else.
        for (int i = 0; i < games.length * levels.length; i++) {
            Intent game = clickTile(activity, grid, i + 2);
            assertEquals(games[i / levels.length], game.getComponent().getClassName());
            assertEquals(levels[i % levels.length], game.getStringExtra("game"));
            assertEquals(1, game.getExtras().size());
        }
    }

    @Test
    public void recreatedScreenKeepsItsTilesAndTheirClicks() {
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
        // recreate destroys the activity and rebuilds it from saved state, and the rebuilt grid
        // must show the same titles and keep working clicks.
        StartActivity activity = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = activity.findViewById(R.id.listview);
        assertEquals(TITLES, tileTitles(grid));
        assertEquals("com.dorviMex.MainActivity", clickTile(activity, grid, 1).getComponent().getClassName());
    }

    @Test
    public void moreFragmentShowsAndOpensTheSameTiles() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The fragment is built from the activity's own tile list and placed over the content
        // view. Position 6 is the multiplication Medium tile, as in the activity grid.
        MoreFragment more = new MoreFragment(activity.dashboardItemsArrayList);
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, more).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(TITLES, tileTitles(more.listview));
        Intent multiplication = clickTile(activity, more.listview, 6);
        assertEquals("com.dorviMex.MathMultiplication", multiplication.getComponent().getClassName());
        assertEquals("Medium", multiplication.getStringExtra("game"));
    }

    @Test
    public void gridFragmentsKeepTheirTilesWhenAHostWithoutAFactoryRestoresThem() {
        // A plain FragmentActivity host brings no custom fragment factory, so on restore each
        // fragment is rebuilt without the tile list it was constructed with. The tiles must
        // therefore come back from saved state alone.
        ArrayList<Dashboard> tiles = Robolectric.buildActivity(StartActivity.class).setup().get().dashboardItemsArrayList;
        for (Fragment grid : new Fragment[]{new BooksFragment(tiles), new MoreFragment(tiles)}) {
            ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
            host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, grid).commitNow();
            Bundle state = new Bundle();
            host.saveInstanceState(state);
            // The state goes through a parcel, as when the process was killed in the background.
            Parcel parcel = Parcel.obtain();
            state.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            Bundle restored = Bundle.CREATOR.createFromParcel(parcel);
            // setup with the restored bundle rebuilds the fragment from that state, and its grid
            // is then found through the host by R.id.listview.
            FragmentActivity again = Robolectric.buildActivity(FragmentActivity.class).setup(restored).get();
            assertEquals(TITLES, tileTitles(again.findViewById(R.id.listview)));
        }
    }

    @Test
    public void serverAnswerIsCachedAndSetsQuotesCategories() throws Exception {
        // The activity fetches the links off the main thread, so the test waits through
        // ContentServer.awaitMain until the response appears in preferences. Only then are the
        // static link and the two stored entries checked.
        ContentServer.start();
        Robolectric.buildActivity(StartActivity.class).setup();
        ContentServer.awaitMain(() -> preferences.contains("all_apis_response"));
        assertEquals("http://127.0.0.1:8089/quotes_categories.json", StartActivity.quotes_categories);
        assertEquals(2, new com.google.gson.Gson().fromJson(preferences.getString("all_apis_response", ""),
                belvitor.Model.AllApisLinksResponse.AllApisLinksResponse.class).getApiLinks().size());
    }

    @Test
    public void serverDownKeepsAndUsesTheCachedLinks() throws Exception {
        ContentServer.stop();
        // A cached response holding only a quotes_categories link, which the activity must leave
        // unchanged and read its link from while the server is down.
        String cached = "{\"apiLinks\":[{\"name\":\"quotes_categories\",\"link\":\"http://cached/quotes.json\"}]}";
        preferences.edit().putString("all_apis_response", cached).commit();
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // No event marks a failed fetch, so the test waits a full second for the request to give
        // up before checking.
        long end = System.currentTimeMillis() + 1000;
        ContentServer.awaitMain(() -> System.currentTimeMillis() > end);
        assertEquals(TITLES, tileTitles(activity.findViewById(R.id.listview)));
        assertEquals(cached, preferences.getString("all_apis_response", ""));
        assertEquals("http://cached/quotes.json", StartActivity.quotes_categories);
    }

    @Test
    public void serverDownWithoutCacheStoresNothing() throws Exception {
        ContentServer.stop();
        Robolectric.buildActivity(StartActivity.class).setup();
        long end = System.currentTimeMillis() + 1000;
        ContentServer.awaitMain(() -> System.currentTimeMillis() > end);
        // With no cache and no answer nothing is stored, and quotes_categories stays null as
        // forgetLinks left it.
        assertEquals("", preferences.getString("all_apis_response", ""));
        assertNull(StartActivity.quotes_categories);
    }
}
