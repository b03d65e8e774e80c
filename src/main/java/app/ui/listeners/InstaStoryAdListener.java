/*
 * Switches the stories screen between its ad placeholder and the banner when the ad load ends. A
 * loaded ad hides the shimmer and shows the banner, and a failure hides both.
 */
package app.ui.listeners;

import android.view.View;

import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.InstaStories.InstaLorbeLix;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class InstaStoryAdListener extends AdListener {

    public final InstaLorbeLix activity;

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdFailedToLoad(LoadAdError adError) {
        super.onAdFailedToLoad(adError);
        activity.adView.setVisibility(View.GONE);
        // Only a VISIBLE shimmer is changed to GONE, so one that is INVISIBLE keeps its space in
        // the layout.
        if (activity.adShimmerView.getVisibility() == View.VISIBLE) {
            activity.adShimmerView.setVisibility(View.GONE);
        }
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdLoaded() {
        activity.adShimmerView.setVisibility(View.GONE);
        activity.adView.setVisibility(View.VISIBLE);
    }

    public InstaStoryAdListener(InstaLorbeLix instaLorbeLix) {
        this.activity = instaLorbeLix;
    }
}
