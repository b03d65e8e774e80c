/*
 * Ad load callbacks for ImagesGalleryActivity that show its adView and hide the loading shimmer
 * once an ad loads.
 */
package app.listeners;

import android.view.View;

import androidx.annotation.NonNull;

import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.ImagesGalleryActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class ImagesGalleryAdListener extends AdListener {
    public final ImagesGalleryActivity activity;

    public ImagesGalleryAdListener(ImagesGalleryActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        // Failure hides the adView unconditionally, so an ad shown by an earlier load is removed
        // as well.
        this.activity.adView.setVisibility(View.GONE);
        if (this.activity.adShimmer.getVisibility() == View.VISIBLE) {
            this.activity.adShimmer.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onAdLoaded() {
        // Both visibilities are set directly without checks, so repeated load callbacks leave the
        // same state.
        this.activity.adShimmer.setVisibility(View.GONE);
        this.activity.adView.setVisibility(View.VISIBLE);
    }
}
