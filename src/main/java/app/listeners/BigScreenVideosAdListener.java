/*
 * Ad load callbacks for BigScreenVideosActivity that toggle its adView against the loading
 * shimmer.
 */
package app.listeners;

import android.view.View;

import androidx.annotation.NonNull;

import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.BigScreenVideosActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class BigScreenVideosAdListener extends AdListener {
    public final BigScreenVideosActivity activity;

    public BigScreenVideosAdListener(BigScreenVideosActivity activity) {
        super();
        this.activity = activity;
    }


    @Override
    public final void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        // Unlike onAdLoaded, this hides the adView without checking, so a failed later load also
        // removes an ad shown earlier.
        activity.adView.setVisibility(View.GONE);
        if (activity.adShimmer.getVisibility() == View.VISIBLE) {
            activity.adShimmer.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onAdLoaded() {
        // Both visibilities are set without checking the current state, so repeated callbacks
        // leave the same result.
        activity.adShimmer.setVisibility(View.GONE);
        activity.adView.setVisibility(View.VISIBLE);
    }
}
