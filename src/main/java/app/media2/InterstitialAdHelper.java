/*
 * Loads and shows one interstitial ad shared by the whole process through the static
 * interstitialAd field. loadAd starts an asynchronous request whose InterstitialLoadCallback
 * stores the result in that field, or null on failure. showAd runs as the calling activity closes:
 * with no ad it finishes the activity at once, otherwise it shows the info layout, waits 500 ms
 * and shows the ad, finishing the activity once the ad is dismissed or fails to show.
 */
package app.media2;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.TS.StatusSaverforWhatsapp.LorbeLix.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class InterstitialAdHelper {

    public static InterstitialAd interstitialAd;

    public static void loadAd(AppCompatActivity activity) {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(
                activity,
                activity.getResources().getString(R.string.admobInterstitial),
                adRequest,
                new InterstitialLoadCallback()
        );
    }

    public static void showAd(AppCompatActivity activity, LinearLayout adInformationLayout) {
        if (interstitialAd == null) {
            activity.finish();
            return;
        }
        adInformationLayout.setVisibility(View.VISIBLE);
        // The 500 ms delay keeps adInformationLayout on screen before the ad appears; the field is
        // checked again because it may have been cleared during the wait.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            try {
                if (interstitialAd == null) {
                    activity.finish();
                    return;
                }

                interstitialAd.show(activity);
                adInformationLayout.setVisibility(View.GONE);
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Clearing the field before loadAd keeps the shown ad from being shown
                        // again; the next ad arrives later through InterstitialLoadCallback.
                        interstitialAd = null;
                        loadAd(activity);
                        activity.finish();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        interstitialAd = null;
                        activity.finish();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {}
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }, 500);
    }
}
