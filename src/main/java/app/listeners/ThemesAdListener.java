/*
 * Updates ThemesMainActivity's banner area from ad callbacks. Both outcomes hide the shimmer
 * placeholder, and only a successful load reveals adViewContainer. A failed load leaves the
 * container at whatever visibility it already had.
 */
package app.listeners;

import android.view.View;

import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.ThemesMainActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class ThemesAdListener extends AdListener {
    public final ThemesMainActivity activity;

    public ThemesAdListener(ThemesMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        super.onAdFailedToLoad(adError);
        if (this.activity.adShimmerView.getVisibility() == View.VISIBLE) {
            this.activity.adShimmerView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onAdLoaded() {
        if (this.activity.adShimmerView.getVisibility() == View.VISIBLE) {
            this.activity.adShimmerView.setVisibility(View.GONE);
        }
        // Only a container that is GONE is switched; one set to INVISIBLE stays invisible.
        if (this.activity.adViewContainer.getVisibility() == View.GONE) {
            this.activity.adViewContainer.setVisibility(View.VISIBLE);
        }
    }
}
