/*
 * Keeps VideoGalleryActivity's ad slot in step with the ad load result. A failed load hides adView
 * and, if it is showing, the adShimmer placeholder. A successful load hides the shimmer and shows
 * adView.
 */
package app.listeners;

import android.view.View;

import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.VideoGalleryActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class VideoAdListener extends AdListener {
    public final VideoGalleryActivity activity;

    public VideoAdListener(VideoGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        // Hidden on every failure so that no empty ad slot stays on screen.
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
