/*
 * Checks that the RemoveAds purchase path unlocks nothing when no billing service can be bound.
 * purchase declares the billing bind action unbindable, creates the activity, calls purchaseItem
 * and drains the looper. assertUnpaid then checks that the stored is_purchased value is empty,
 * that both purchase checks report false and that no activity was started.
 */
package belvitor.ringtones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import andoridappown.ownwhatsappsticker.Utils.AdmobAdsClass;

@RunWith(RobolectricTestRunner.class)
public class RemoveAdsTest {

    private RemoveAds purchase() {
        // No Play billing service runs here.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.android.vending.billing.InAppBillingService.BIND");
        RemoveAds activity = Robolectric.buildActivity(RemoveAds.class).setup().get();
        activity.purchaseItem(activity);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private void assertUnpaid(RemoveAds activity) {
        assertEquals("", activity.retrivePreferencesValues("is_purchased"));
        assertFalse(activity.isPurchased());
        assertFalse(AdmobAdsClass.isPurchased(activity));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void purchaseItemLeavesTheAppUnpaid() {
        assertUnpaid(purchase());
    }

    @Test
    public void aPurchaseResultWithoutAValidSignatureUnlocksNothing() {
        RemoveAds activity = purchase();
        // The result has a success response code and product data for remove_ads, but its
        // signature is a made-up string, so the stored flag must not change.
        Intent result = new Intent()
                .putExtra("RESPONSE_CODE", 0)
                .putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"remove_ads\",\"purchaseToken\":\"t\",\"developerPayload\":\"inapp:remove_ads\"}")
                .putExtra("INAPP_DATA_SIGNATURE", "forged");
        activity.onActivityResult(32459, Activity.RESULT_OK, result);
        assertUnpaid(activity);
    }
}
