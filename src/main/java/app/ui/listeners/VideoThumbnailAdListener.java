/*
 * Shows or hides the thumbnail screen's banner ad when loading ends. A successful load swaps the
 * shimmer placeholder for the ad, and a failure hides the ad and collapses a visible shimmer.
 */
package app.ui.listeners;

import android.view.View;

import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.InstaStories.MyVideoThumbnailActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class VideoThumbnailAdListener extends AdListener {

    public final MyVideoThumbnailActivity activity;

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        super.onAdFailedToLoad(adError);
        activity.adView.setVisibility(View.GONE);
        // A shimmer that is INVISIBLE rather than VISIBLE is left as is and still takes layout
        // space.
        if (activity.adShimmerView.getVisibility() == View.VISIBLE) {
            activity.adShimmerView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onAdLoaded() {
        activity.adShimmerView.setVisibility(View.GONE);
        activity.adView.setVisibility(View.VISIBLE);
    }

    public VideoThumbnailAdListener(MyVideoThumbnailActivity myVideoThumbnailActivity) {
        this.activity = myVideoThumbnailActivity;
    }
}
