/*
 * Shows or hides the activity's banner ad and its shimmer placeholder as ad load callbacks arrive.
 * A successful load hides the shimmer and shows the banner, and a failed load hides both. It
 * writes straight to the activity's public view fields, so both views must be set before any ad
 * callback fires.
 */
package app.listeners;

import android.view.View;

import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.BigScreenPhotoActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class AdCallbackListener extends AdListener {
    public final BigScreenPhotoActivity activity;
    public AdCallbackListener(BigScreenPhotoActivity activity) { this.activity = activity; }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        super.onAdFailedToLoad(adError);
        activity.bannerAdView.setVisibility(View.GONE);
        if (activity.adShimmerView.getVisibility() == View.VISIBLE) {
            activity.adShimmerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAdLoaded() {
        activity.adShimmerView.setVisibility(View.GONE);
        activity.bannerAdView.setVisibility(View.VISIBLE);
    }
}
