// Stand-in for com.google.android.gms.ads.appopen.AppOpenAd (Google Mobile Ads SDK, not served):
// load succeeds with a placeholder ad when the device has a connected network and fails with a
// LoadAdError when it has none; show calls the shown, then the dismissed callback. All callbacks
// run on the main thread.
package com.google.android.gms.ads.appopen;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.PlaceholderAds;

public class AppOpenAd extends PlaceholderAds.FullScreenAd {
    private AppOpenAd() {
    }

    /**
     * The ad unit id, request and orientation are all ignored; only the network state decides the
     * result.
     */
    public static void load(Context context, String adUnitId, AdRequest adRequest, int orientation, final AppOpenAdLoadCallback loadCallback) {
        final boolean online = PlaceholderAds.online(context);
        PlaceholderAds.post(new Runnable() {
            @Override
            public void run() {
                if (online) {
                    loadCallback.onAdLoaded(new AppOpenAd());
                } else {
                    loadCallback.onAdFailedToLoad(PlaceholderAds.networkError());
                }
            }
        });
    }

    public abstract static class AppOpenAdLoadCallback {
        public void onAdLoaded(AppOpenAd appOpenAd) {
        }

        public void onAdFailedToLoad(LoadAdError loadAdError) {
        }
    }
}
