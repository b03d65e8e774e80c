/*
 * Banner ad callbacks for the AppSettings screen. When an ad arrives they replace the loading
 * shimmer with the ad container. When loading fails they only hide the shimmer and leave the
 * container as it was.
 */
package app.listeners;

import android.view.View;

import androidx.annotation.NonNull;

import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.AppSettings;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class AppSettingsAdListener extends AdListener {
    public final AppSettings settings;
    public AppSettingsAdListener(AppSettings appSettings) {
        super();
        this.settings = appSettings;
    }

    @Override
    public final void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        // Hiding the shimmer on failure stops the placeholder from staying on screen. The
        // container's visibility is not touched on this path.
        if (this.settings.adShimmer.getVisibility() == View.VISIBLE) {
            this.settings.adShimmer.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onAdLoaded() {
        if (this.settings.adShimmer.getVisibility() == View.VISIBLE) {
            this.settings.adShimmer.setVisibility(View.GONE);
        }
        if (this.settings.adContainer.getVisibility() == View.GONE) {
            this.settings.adContainer.setVisibility(View.VISIBLE);
        }
    }
}
