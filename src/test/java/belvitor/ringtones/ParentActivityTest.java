/*
 * Tests ParentActivity's navigation drawer and AdmobAdsClass.isPurchased. Each drawer test builds
 * the activity, clicks a row by position through the drawer adapter, and reads the intent that was
 * started. The rows in order are rate, more apps, share, privacy policy and exit. The purchase
 * test writes the "is_purchased" entry of the "personaldata" preferences and checks the result
 * after each value.
 */
package belvitor.ringtones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import andoridappown.ownwhatsappsticker.Utils.AdmobAdsClass;
import matrix.cockroach.smasher.R;

@RunWith(RobolectricTestRunner.class)
public class ParentActivityTest {

    private ParentActivity start() {
        return Robolectric.buildActivity(ParentActivity.class).setup().get();
    }

    /**
     * The position is passed as both the item position and its id.
     */
    private Intent click(ParentActivity activity, int position) {
        ListView drawer = activity.findViewById(R.id.drawer_list);
        drawer.performItemClick(drawer.getAdapter().getView(position, null, drawer), position, position);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void drawerListsFiveItemsUnderTheTitle() {
        ParentActivity activity = start();
        assertEquals("Cockroach Smasher", activity.mTitle.getText().toString());
        ListView drawer = activity.findViewById(R.id.drawer_list);
        assertEquals(5, drawer.getAdapter().getCount());
        assertEquals("Exit", ((NavDrawerItem) drawer.getAdapter().getItem(4)).getTitle());
    }

    @Test
    public void rateAndMoreAppsFallBackToTheWebWithoutAStoreApp() {
        Robolectric.buildActivity(StartActivity.class).setup();
        ParentActivity activity = start();
        // No store app answers market: addresses; a browser answers https ones.
        shadowOf(activity.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("test.browser", "test.browser.Main");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, web);
        Intent rate = click(activity, 0);
        assertEquals("https://play.google.com/store/apps/details?id=matrix.cockroach.smasher&hl=en",
                rate.getDataString());
        Intent more = click(activity, 1);
        assertEquals("https://play.google.com/store/apps/developer?id=Cockroach Smasher", more.getDataString());
    }

    @Test
    public void shareSendsTheAppsText() {
        Intent share = click(start(), 2);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=matrix.cockroach.smasher"));
    }

    @Test
    public void privacyPolicyOpensPolicyActivityAndExitFinishes() {
        ParentActivity activity = start();
        assertEquals(PolicyActivity.class.getName(), click(activity, 3).getComponent().getClassName());
        // Row 4 starts nothing and only finishes the activity.
        click(activity, 4);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void purchasedOnlyWhenStoredValueIsYes() {
        Context context = RuntimeEnvironment.getApplication();
        // A missing value and "no" both count as not purchased, and only the exact string "yes"
        // counts as purchased.
        assertFalse(AdmobAdsClass.isPurchased(context));
        context.getSharedPreferences("personaldata", Context.MODE_PRIVATE).edit().putString("is_purchased", "no").commit();
        assertFalse(AdmobAdsClass.isPurchased(context));
        context.getSharedPreferences("personaldata", Context.MODE_PRIVATE).edit().putString("is_purchased", "yes").commit();
        assertTrue(AdmobAdsClass.isPurchased(context));
    }
}
