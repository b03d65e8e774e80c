// Stand-in for com.google.android.gms.ads.AdListener (Google Mobile Ads SDK, not served):
// the banner and native-ad listener with the two callbacks the app overrides.
package com.google.android.gms.ads;

/**
 * Lacks the SDK's other callbacks.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
