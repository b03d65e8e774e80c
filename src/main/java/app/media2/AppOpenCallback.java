/*
 * Reacts to full-screen events of the app-open ad held by AppOpenManager: showing sets the static
 * isShowingAd flag, and dismissal clears the owner's appOpenAd, resets the flag and calls
 * owner.loadAd() to fetch the next ad.
 */
package app.media2;

import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreModels.AppOpenManager;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class AppOpenCallback extends FullScreenContentCallback {
    public final AppOpenManager owner;

    public AppOpenCallback(AppOpenManager appOpenManager) {
        this.owner = appOpenManager;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        owner.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        owner.loadAd();
    }

    /**
     * A failure to show changes nothing, so appOpenAd and isShowingAd keep their values.
     */
    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenManager.isShowingAd = true;
    }
}
