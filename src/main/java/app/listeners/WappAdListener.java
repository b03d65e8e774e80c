/*
 * Keeps WappActivity's ad slot in line with ad load results. A failure hides adContainerView and
 * adShimmer; a success hides adShimmer and reveals adContainerView. Each change is guarded by a
 * visibility check, so a view already in the target state is left alone.
 */
package app.listeners;

import android.view.View;

import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.WappActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class WappAdListener extends AdListener {
    public final WappActivity activity;

    public WappAdListener(WappActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        super.onAdFailedToLoad(adError);
        if (activity.adContainerView.getVisibility() == View.VISIBLE) {
            activity.adContainerView.setVisibility(View.GONE);
        }
        if (activity.adShimmer.getVisibility() == View.VISIBLE) {
            activity.adShimmer.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onAdLoaded() {
        if (activity.adShimmer.getVisibility() == View.VISIBLE) {
            activity.adShimmer.setVisibility(View.GONE);
        }
        // Only GONE is switched to VISIBLE; a container set to INVISIBLE stays that way.
        if (activity.adContainerView.getVisibility() == View.GONE) {
            activity.adContainerView.setVisibility(View.VISIBLE);
        }
    }
}
