// Stand-in for com.google.android.gms.ads.interstitial.InterstitialAd (Google Mobile Ads SDK, not
// served): load succeeds with a placeholder ad when the device has a connected network and fails
// with a LoadAdError when it has none; show calls the shown, then the dismissed callback. All
// callbacks run on the main thread, so a callback set right after show() is the one called.
package com.google.android.gms.ads.interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.PlaceholderAds;

public class InterstitialAd extends PlaceholderAds.FullScreenAd {
    private InterstitialAd() {
    }

    /**
     * The ad unit id and request are ignored; only whether the device is online decides the
     * outcome.
     */
    public static void load(Context context, String adUnitId, AdRequest adRequest, final InterstitialAdLoadCallback loadCallback) {
        final boolean online = PlaceholderAds.online(context);
        PlaceholderAds.post(new Runnable() {
            @Override
            public void run() {
                if (online) {
                    loadCallback.onAdLoaded(new InterstitialAd());
                } else {
                    loadCallback.onAdFailedToLoad(PlaceholderAds.networkError());
                }
            }
        });
    }
}
