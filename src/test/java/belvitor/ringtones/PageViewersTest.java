/*
 * Runs each test twice through ParameterizedRobolectricTestRunner, once for ViewPagerActivity and
 * once for BookDetailActivity. Both are ParentActivity subclasses that use the same view ids.
 * start() parses five pages into the static list the chosen screen reads, launches it with an
 * "index" extra, and then grants storage permissions for the share, download and wallpaper
 * actions. The helpers click a button or fill in the go-to dialog, then idle the main looper
 * before reading the pager's current item. Both static lists are nulled before each test, so a
 * screen sees only the pages the current test supplies.
 */
package belvitor.ringtones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import belvitor.Model.BooksPage;
import belvitor.Model.OfflineBookImage;
import matrix.cockroach.smasher.R;

/** ViewPagerActivity (pages of SelectPageActivity) and BookDetailActivity (images of SelectBookPageActivity). */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class PageViewersTest {

    /**
     * Names each run after its screen, and the single string is passed to the constructor.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> screens() {
        return Arrays.asList(new Object[]{"ViewPagerActivity"}, new Object[]{"BookDetailActivity"});
    }

    private final boolean book;
    private ParentActivity activity;
    private ViewPager pager;

    public PageViewersTest(String screen) {
        book = screen.equals("BookDetailActivity");
    }

    @Before
    public void clearPages() {
        SelectPageActivity.booksPagesArrayList = null;
        SelectBookPageActivity.offlineBooksImages = null;
    }

    private void start(int index) {
        // Each entry sets both keys to the same address, so the same JSON parses into BooksPage or
        // OfflineBookImage.
        String json = "[{\"iburl\":\"http://pages.test/1.png\",\"imageLink\":\"http://pages.test/1.png\"}";
        for (int i = 2; i <= 5; i++) {
            json += ",{\"iburl\":\"http://pages.test/" + i + ".png\",\"imageLink\":\"http://pages.test/" + i + ".png\"}";
        }
        json += "]";
        Class<? extends ParentActivity> screen = book ? BookDetailActivity.class : ViewPagerActivity.class;
        if (book) {
            SelectBookPageActivity.offlineBooksImages = new Gson().fromJson(json, new TypeToken<ArrayList<OfflineBookImage>>() {}.getType());
        } else {
            SelectPageActivity.booksPagesArrayList = new Gson().fromJson(json, new TypeToken<ArrayList<BooksPage>>() {}.getType());
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("index", index);
        activity = Robolectric.buildActivity(screen, intent).setup().get();
        pager = activity.findViewById(R.id.viewPagerQuran);
        // Permissions are granted after the activity is built, so they apply to the later button
        // clicks rather than to startup.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private int click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return pager.getCurrentItem();
    }

    private AlertDialog goTo(String page) {
        activity.findViewById(R.id.goto_page).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) shadowOf(dialog).getView()).setText(page);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void showsThePagesReversedAndOpensAtSizeMinusIndex() {
        start(2);
        ArrayList<String> pages = book ? ((BookDetailActivity) activity).pagesArray : ((ViewPagerActivity) activity).pagesArray;
        assertEquals(Arrays.asList("http://pages.test/5.png", "http://pages.test/4.png", "http://pages.test/3.png",
                "http://pages.test/2.png", "http://pages.test/1.png"), pages);
        assertEquals(5, pager.getAdapter().getCount());
        // The list is shown in reverse order, and the pager opens at size minus index, so 5 − 2 =
        // 3.
        assertEquals(3, pager.getCurrentItem());
    }

    @Test
    public void previousStopsAtTheFirstPageAndNextWrapsToIt() {
        // Index 4 opens at item 1. Previous goes to 0 and then stays at 0, while next from 3 goes
        // to 4 and then wraps to 0.
        start(4);
        assertEquals(0, click(R.id.prev_image));
        assertEquals(0, click(R.id.prev_image));
        pager.setCurrentItem(3);
        assertEquals(4, click(R.id.next_image));
        assertEquals(0, click(R.id.next_image));
    }

    @Test
    public void goToPageMovesForOneToCountMinusOneAndAsksAgainOtherwise() {
        start(1);
        goTo("1");
        // Page p maps to item count minus p, so page 1 gives 5 − 1 = 4 and page 4 gives 1. The
        // prompt offers pages 1 to count minus 1.
        assertEquals(4, pager.getCurrentItem());
        AlertDialog asked = goTo("4");
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Enter Page Number Between 1 - 4", shadowOf(asked).getMessage().toString());

        // Page 5 is out of range, 0 is below range and "x" is not a number. Each one must show the
        // toast, open a fresh dialog and leave the pager where it was.
        for (String wrong : new String[]{"5", "0", "x"}) {
            AlertDialog dialog = goTo(wrong);
            assertEquals("Please enter valid page number. Thanks", ShadowToast.getTextOfLatestToast());
            assertNotSame(dialog, ShadowAlertDialog.getLatestDialog());
            assertTrue(ShadowAlertDialog.getLatestDialog().isShowing());
            assertEquals(1, pager.getCurrentItem());
        }
    }

    @Test
    public void shareOffersThePageImage() {
        start(1);
        // The media store answers the first insert with .../1; its own file streams need a JVM
        // opening (--add-opens) this build lacks, so the test supplies the stream.
        Uri image = Uri.parse("content://media/external/images/media/1");
        // The registered stream receives the written image bytes in memory.
        shadowOf(activity.getContentResolver()).registerOutputStream(image, new ByteArrayOutputStream());
        click(R.id.share_image);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/jpeg", share.getType());
        assertEquals(image, share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void downloadSavesThePageUnderKids() {
        start(1);
        click(R.id.setwall_down);
        // Downloads go to a "Kids" folder under external storage, and the single file must be a
        // non-empty ".jpeg".
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Kids").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpeg") && saved[0].length() > 0);
        assertEquals("Image Downloaded", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadWithoutAPageImageSaysSoAndLeavesNoFile() {
        start(1);
        // A pager without a size has no drawing cache to save.
        pager.layout(0, 0, 0, 0);
        click(R.id.setwall_down);
        assertEquals("Error downloading image", ShadowToast.getTextOfLatestToast());
        // listFiles() must return an array, so the folder is expected to exist even though nothing
        // was saved.
        assertEquals(0, new File(Environment.getExternalStorageDirectory(), "Kids").listFiles().length);
    }

    @Test
    public void startedWithoutExtrasShowsTheScreen() {
        Class<? extends ParentActivity> screen = book ? BookDetailActivity.class : ViewPagerActivity.class;
        // There is no intent extra and both static lists are null, yet the screen must still build
        // its pager.
        activity = Robolectric.buildActivity(screen).setup().get();
        assertNotNull(activity.findViewById(R.id.viewPagerQuran));
    }

    @Test
    public void setWallpaperAsksThenSetsThePage() {
        start(1);
        click(R.id.setwall_image);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Are you sure you want to set this page as a wallpaper?", shadowOf(dialog).getMessage().toString());
        // The change happens only after the positive button confirms, and then the system
        // wallpaper must hold a bitmap.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
    }
}
