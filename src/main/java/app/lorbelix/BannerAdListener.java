/*
 * The ads library calls these on the main thread when the banner's load ends. Each callback sets
 * the visibility of the fragment's shimmerView and adContainer, so both views must be bound before
 * the ad request is made.
 */
package app.lorbelix;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * The stories overview's banner: the shimmer gives way to the ad once it loads; a failed load
 * hides both.
 */
public final class BannerAdListener extends AdListener {
    public final StoriesOverviewFragment fragment;

    public BannerAdListener(StoriesOverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAdLoaded() {
        fragment.shimmerView.setVisibility(View.GONE);
        fragment.adContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        super.onAdFailedToLoad(adError);
        fragment.shimmerView.setVisibility(View.GONE);
        fragment.adContainer.setVisibility(View.GONE);
    }
}
