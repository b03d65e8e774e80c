/*
 * Ad load callbacks for GBWappActivity. A loaded ad shows the container in place of the loading
 * shimmer, and a failed load hides both.
 */
package app.listeners;

import android.view.View;

import androidx.annotation.NonNull;

import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.GBWappActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class GBWappAdListener extends AdListener {
    public final GBWappActivity activity;

    public GBWappAdListener(GBWappActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        // Unlike the success path, failure also hides a visible container, so no empty ad slot is
        // left showing.
        if (this.activity.adContainer.getVisibility() == View.VISIBLE) {
            this.activity.adContainer.setVisibility(View.GONE);
        }
        if (this.activity.adShimmer.getVisibility() == View.VISIBLE) {
            this.activity.adShimmer.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onAdLoaded() {
        if (this.activity.adShimmer.getVisibility() == View.VISIBLE) {
            this.activity.adShimmer.setVisibility(View.GONE);
        }
        // Only GONE is turned into VISIBLE; an INVISIBLE container is left as it is.
        if (this.activity.adContainer.getVisibility() == View.GONE) {
            this.activity.adContainer.setVisibility(View.VISIBLE);
        }
    }
}
