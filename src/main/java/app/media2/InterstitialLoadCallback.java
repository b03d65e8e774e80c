/*
 * Receives the result of InterstitialAdHelper.loadAd and stores it in the shared static
 * interstitialAd, setting it to null when loading fails so showAd finishes the activity without an
 * ad.
 */
package app.media2;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        InterstitialAdHelper.interstitialAd = null;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        InterstitialAdHelper.interstitialAd = interstitialAd;
    }
}
