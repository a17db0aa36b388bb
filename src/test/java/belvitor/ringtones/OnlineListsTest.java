/*
 * Tests the screens that load JSON lists over HTTP from a local ContentServer, which is started
 * once for the class. Each test builds an activity with string extras and waits on the main looper
 * until the adapter holds the expected number of rows. It then reads rows from the adapter or
 * clicks their cards and checks the started intent. The "personaldata" preferences serve as a
 * cache keyed by the full request address. Tests seed that cache to show what appears offline or
 * when the server fails, and read it back to check that replies were stored. Media playback, the
 * YouTube channel header and ExoPlayerActivity are covered as well.
 */
package belvitor.ringtones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import matrix.cockroach.smasher.R;
import testsupport.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class OnlineListsTest {

    /**
     * Every request address and cache key below is built from this base, so it must match the
     * address ContentServer listens on.
     */
    private static final String SERVER = "http://127.0.0.1:8089/";

    @BeforeClass
    public static void startServer() throws Exception {
        // A static @BeforeClass method, so one server serves every test in the class and
        // @AfterClass stops it afterwards.
        ContentServer.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        ContentServer.stop();
    }

    /**
     * The extras are read as key, value pairs. For example, ("api_url", url, "title", "Ringtones")
     * puts two extras. An odd count throws ArrayIndexOutOfBoundsException on extras[i + 1].
     */
    private static <T extends Activity> T start(Class<T> type, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String pref(String key) {
        // An absent key gives "", so callers can use isEmpty() and contains() without a null
        // check.
        return RuntimeEnvironment.getApplication().getSharedPreferences("personaldata", Context.MODE_PRIVATE).getString(key, "");
    }

    private static void cache(String key, String value) {
        // commit() writes synchronously, so the seeded value is there when the activity reads it
        // in onCreate.
        RuntimeEnvironment.getApplication().getSharedPreferences("personaldata", Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    /**
     * The reply arrives off the main thread, and the adapter may still be null until it does, so
     * the condition checks for null before comparing the count.
     */
    private static ListView awaitRows(Activity activity, int id, int count) throws InterruptedException {
        ListView list = activity.findViewById(id);
        ContentServer.awaitMain(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        return list;
    }

    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Clicks the row's card, which the adapters hand on to the list. */
    private static Intent clickCard(Activity activity, ListView list, int position) {
        // getNextStartedActivity returns null when the click started nothing, which the
        // invalid-address test relies on.
        row(list, position).findViewById(R.id.ly_bg).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void ringtoneCategoriesListTheServersAndOpenTheirRingtones() throws Exception {
        String url = SERVER + "ringtone_categories.json";
        RingtonesCategory activity = start(RingtonesCategory.class, "api_url", url, "title", "Ringtones");
        ListView list = awaitRows(activity, R.id.listview, 2);
        assertEquals("Ringtones", activity.mTitle.getText().toString());
        assertEquals("Bells", text(row(list, 1), R.id.tv_title));
        // The index label is one-based, so position 1 shows "2".
        assertEquals("2", text(row(list, 1), R.id.tv_index));
        // The raw reply is cached under its own request address.
        assertTrue(pref(url).contains("\"Sirens\""));

        Intent intent = clickCard(activity, list, 1);
        assertEquals(SirensActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(SERVER + "ringtones_bells.json", intent.getStringExtra("link"));
        assertEquals("Bells", intent.getStringExtra("title"));
    }

    @Test
    public void cachedCategoriesShowAtOnceAndStayWhenTheServerFails() {
        String url = SERVER + "missing.json";
        // missing.json is not served, and the test does not wait. The cached rows must therefore
        // appear during setup and still be in the cache after the failed request.
        cache(url, "{\"ringtoneCategories\":[{\"name\":\"Cached\",\"server\":\"x\"}]}");
        RingtonesCategory activity = start(RingtonesCategory.class, "api_url", url, "title", "Ringtones");
        ListView list = activity.findViewById(R.id.listview);
        assertEquals("Cached", text(row(list, 0), R.id.tv_title));
        assertTrue(pref(url).contains("Cached"));
    }

    @Test
    public void sirensListTheRingtonesAndPlayTheTappedOneUntilTappedAgain() throws Exception {
        SirensActivity activity = start(SirensActivity.class, "link", SERVER + "ringtones_sirens.json", "title", "Sirens");
        ListView list = awaitRows(activity, R.id.listview, 3);
        assertEquals("Sirens", activity.mTitle.getText().toString());
        // The counter reads position plus one, a dot and the name, so position 0 gives "1. Police
        // siren".
        assertEquals("1. Police siren", text(row(list, 0), R.id.tv_counter));

        String sound = SERVER + "sounds/fire_alarm.wav";
        // ShadowMediaPlayer can only prepare sources it has been told about. This entry gives a
        // 500 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(sound), new ShadowMediaPlayer.MediaInfo(500, 0));
        list.performItemClick(row(list, 1), 1, 0);
        // Runs the posted prepare and start callbacks, so that isPlaying() and the row icons
        // reflect playback.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DataSource.toDataSource(sound), shadowOf(activity.mediaPlayer).getDataSource());
        assertTrue(activity.mediaPlayer.isPlaying());
        // Only the playing row swaps its play icon for the resume icon, and the other rows keep
        // the play icon.
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.resume).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.play).getVisibility());
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.play).getVisibility());

        row(list, 1).findViewById(R.id.resume).performClick();
        // Tapping resume again stops playback and drops the player, so the field becomes null and
        // the row goes back to the play icon.
        assertNull(activity.mediaPlayer);
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.play).getVisibility());
    }

    @Test
    public void videoCategoriesListChannelsOpenAPlaylistAndStoreAYouTubeKey() throws Exception {
        // The stored API reply is read from a path relative to the working directory, so the test
        // must run from the project root. The screen takes its YouTube key from this reply.
        cache("all_apis_response", new String(Files.readAllBytes(Paths.get("stubs/content-server/all_apis.json")), "UTF-8"));
        String url = SERVER + "video_categories.json";
        VideoCategory activity = start(VideoCategory.class, "api_url", url, "title", "Videos");
        ListView list = awaitRows(activity, R.id.listView, 3);
        assertEquals("Videos", activity.mTitle.getText().toString());
        assertEquals("Pest control", text(row(list, 1), R.id.tv_VideoTitle));
        assertEquals("Keep the kitchen clean", text(row(list, 1), R.id.tv_videos_description));
        assertTrue(pref(url).contains("Pest control"));
        // The key may be stored after the rows appear, so the test waits for it separately; either
        // of the two listed keys is accepted.
        ContentServer.awaitMain(() -> !pref("yt_key").isEmpty());
        assertTrue(Arrays.asList("stand-in-yt-key-1", "stand-in-yt-key-2").contains(pref("yt_key")));

        Intent intent = clickCard(activity, list, 0);
        assertEquals(MyServerVideosList.class.getName(), intent.getComponent().getClassName());
        // playListId carries the address of a playlist JSON file, not an identifier.
        assertEquals(SERVER + "videos_funny.json", intent.getStringExtra("playListId"));
        assertEquals("Funny cockroaches", intent.getStringExtra("title"));
    }

    @Test
    public void channelHeaderOpensTheYouTubeAppElseTheBrowser() {
        VideoCategory activity = start(VideoCategory.class);
        activity.findViewById(R.id.header).performClick();
        // Without activity checking, Robolectric records any started intent, so the first click
        // shows the intent aimed at the YouTube app package.
        assertEquals("com.google.android.youtube", shadowOf(activity).getNextStartedActivity().getPackage());

        // With checking on, an intent that nothing resolves throws ActivityNotFoundException. The
        // YouTube package intent then fails, and the https fallback resolves only to the browser
        // registered below.
        shadowOf(activity.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("test.browser", "test.browser.Main");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, web);
        activity.findViewById(R.id.header).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNull(intent.getPackage());
        assertTrue(intent.getDataString().startsWith("https://www.youtube.com/channel/"));
    }

    @Test
    public void serverCategoryPlaysAnMp4EntryAndOpensAnyOtherAsAPlaylist() throws Exception {
        MyServerCategoryVideos activity = start(MyServerCategoryVideos.class, "api_url", SERVER + "video_categories.json");
        ListView list = awaitRows(activity, R.id.listView, 3);

        // Entry 2 ends in ".mp4" and is played directly, while entry 1 opens as a playlist with
        // its address and title.
        Intent play = clickCard(activity, list, 2);
        assertEquals(ExoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(SERVER + "videos/intro.mp4", play.getStringExtra("url"));

        Intent open = clickCard(activity, list, 1);
        assertEquals(MyServerVideosList.class.getName(), open.getComponent().getClassName());
        assertEquals(SERVER + "videos_pest_control.json", open.getStringExtra("playListId"));
        assertEquals("Pest control", open.getStringExtra("title"));
    }

    @Test
    public void serverCategoryKeepsTheCachedEntriesWhenTheReplyIsNoJson() throws Exception {
        String url = SERVER + "quotes/";
        // The "quotes/" path answers with an HTML directory listing instead of JSON.
        cache(url, "{\"channelsList\":[{\"channelId\":\"" + SERVER + "videos_funny.json\",\"title\":\"Cached\"}]}");
        MyServerCategoryVideos activity = start(MyServerCategoryVideos.class, "api_url", url);
        // The cache ends up holding the raw listing, yet the rows built earlier from the seeded
        // cache stay, so their card still opens the cached entry.
        ContentServer.awaitMain(() -> pref(url).contains("Directory listing"));
        assertEquals("Cached", clickCard(activity, activity.findViewById(R.id.listView), 0).getStringExtra("title"));
    }

    @Test
    public void anInvalidMp4AddressOnlyShowsAnError() {
        String url = SERVER + "missing.json";
        // The address ends in ".mp4" but is not a valid URL, so the click must start nothing and
        // only show the error toast.
        cache(url, "{\"channelsList\":[{\"channelId\":\"not an address.mp4\",\"title\":\"Broken\"}]}");
        MyServerCategoryVideos activity = start(MyServerCategoryVideos.class, "api_url", url);
        ListView list = activity.findViewById(R.id.listView);
        assertNull(clickCard(activity, list, 0));
        assertEquals(activity.getString(R.string.error_message_url_not_valid), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void playlistListsItsVideosAndPlaysTheTappedOne() throws Exception {
        MyServerVideosList activity = start(MyServerVideosList.class, "playListId", SERVER + "videos_funny.json", "title", "Funny");
        ListView list = awaitRows(activity, R.id.listView, 2);
        assertEquals("Funny", activity.mTitle.getText().toString());
        assertTrue(pref(SERVER + "videos_funny.json").contains("Cockroach race"));

        Intent play = clickCard(activity, list, 1);
        assertEquals(ExoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(SERVER + "videos/cockroach_race.mp4", play.getStringExtra("url"));
    }

    @Test
    public void offlinePlaylistAlertsAndShowsTheCachedVideos() {
        Application app = RuntimeEnvironment.getApplication();
        // A null active network makes the device look offline. The screen must then show its
        // connection alert and still list the cached entries.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        String url = SERVER + "missing.json";
        cache(url, "{\"channelsList\":[{\"channelId\":\"" + SERVER + "videos/a.mp4\",\"title\":\"Cached\"}]}");
        MyServerVideosList activity = start(MyServerVideosList.class, "playListId", url, "title", "Funny");
        assertEquals("Please check your internet connection.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals("Cached", text(row(activity.findViewById(R.id.listView), 0), R.id.tv_VideoTitle));
    }

    @Test
    public void aPlaylistEntryWithAnEmptyImageStillShows() {
        String url = SERVER + "missing.json";
        // An empty "img" value must not stop the row from being built with its title.
        cache(url, "{\"channelsList\":[{\"channelId\":\"" + SERVER + "videos/a.mp4\",\"title\":\"No picture\",\"img\":\"\"}]}");
        MyServerVideosList activity = start(MyServerVideosList.class, "playListId", url, "title", "Funny");
        assertEquals("No picture", text(row(activity.findViewById(R.id.listView), 0), R.id.tv_VideoTitle));
    }

    @Test
    public void exoPlayerPlaysTheGivenAddress() {
        String url = SERVER + "videos/intro.mp4";
        ExoPlayerActivity activity = Robolectric.buildActivity(ExoPlayerActivity.class,
                ExoPlayerActivity.getStartIntent(RuntimeEnvironment.getApplication(), url)).setup().get();
        // The player is expected to be the only child placed in the content view, so child 0 is
        // the VideoView.
        VideoView video = (VideoView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(url, shadowOf(video).getVideoURIString());
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
    }
}
