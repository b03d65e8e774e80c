/*
 * Ad load callbacks for BSActivity. A loaded ad swaps the shimmer for the ad container, and a
 * failed load just removes the shimmer.
 */
package app.listeners;

import android.view.View;

import androidx.annotation.NonNull;

import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.BSActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class BSAdListener extends AdListener {
    public final BSActivity activity;

    public BSAdListener(BSActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        if (this.activity.adShimmer.getVisibility() == View.VISIBLE) {
            this.activity.adShimmer.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onAdLoaded() {
        if (this.activity.adShimmer.getVisibility() == View.VISIBLE) {
            this.activity.adShimmer.setVisibility(View.GONE);
        }
        // Only a GONE container is made visible, so a container left INVISIBLE elsewhere stays as
        // it is.
        if (this.activity.adContainer.getVisibility() == View.GONE) {
            this.activity.adContainer.setVisibility(View.VISIBLE);
        }
    }
}
