/*
 * Loads an AdMob interstitial with the ad unit id from R.string.admob_interstitial and shows it as
 * soon as it has loaded.
 */
package belvitor.utils;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import matrix.cockroach.smasher.R;

public class AdmobAds {

    /** Loads a full-screen ad and shows it once it has loaded. */
    public static void showAdmobFullScreenAds(final Context context) {
        InterstitialAd.load(context, context.getString(R.string.admob_interstitial),
                new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // show needs an Activity, so with any other kind of context the loaded ad
                        // is dropped unshown. A failed load reaches no handler here, and nothing
                        // appears.
                        if (context instanceof Activity) {
                            interstitialAd.show((Activity) context);
                        }
                    }
                });
    }
}
