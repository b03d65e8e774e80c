/*
 * Drives UserGuidanceActivity's ad area from ad load callbacks. A failed load hides both the ad
 * view and its shimmer placeholder. A successful load swaps the shimmer for the ad.
 */
package app.listeners;

import android.view.View;

import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.UserGuidanceActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class GuidanceAdListener extends AdListener {
    public final UserGuidanceActivity activity;

    public GuidanceAdListener(UserGuidanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        super.onAdFailedToLoad(error);
        // On failure adView is hidden whatever its state; the shimmer is hidden only when it is
        // still visible.
        this.activity.adView.setVisibility(View.GONE);
        if (this.activity.adShimmer.getVisibility() == View.VISIBLE) {
            this.activity.adShimmer.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onAdLoaded() {
        this.activity.adShimmer.setVisibility(View.GONE);
        this.activity.adView.setVisibility(View.VISIBLE);
    }
}
