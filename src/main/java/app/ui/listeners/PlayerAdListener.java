/*
 * Toggles the video player's ad area when the banner finishes loading. Success replaces the
 * shimmer placeholder with the ad view, and failure hides the ad view and any visible shimmer so
 * the area collapses.
 */
package app.ui.listeners;

import android.view.View;

import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.InstaStories.MyViideoPlayerActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class PlayerAdListener extends AdListener {

    public final MyViideoPlayerActivity activity;

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdFailedToLoad(LoadAdError adError) {
        super.onAdFailedToLoad(adError);
        activity.adView.setVisibility(View.GONE);
        if (activity.adShimmerView.getVisibility() == View.VISIBLE) {
            activity.adShimmerView.setVisibility(View.GONE);
        }
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdLoaded() {
        // The shimmer is hidden whatever its earlier state, and the ad is shown after it.
        activity.adShimmerView.setVisibility(View.GONE);
        activity.adView.setVisibility(View.VISIBLE);
    }

    public PlayerAdListener(MyViideoPlayerActivity myViideoPlayerActivity) {
        this.activity = myViideoPlayerActivity;
    }
}
