// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads, not served by any registry):
// the shared part of the stand-in. Every load asks the device for a connected network
// (ConnectivityManager): with one it succeeds with a plain placeholder ad (a view that shows the
// word "Ad"), without one it fails with a LoadAdError. Callbacks run on the main thread.
package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public final class PlaceholderAds {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private PlaceholderAds() {
    }

    /** True when the device reports a connected network. */
    public static boolean online(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Runs the callback later on the main thread, as the SDK delivers its callbacks. */
    public static void post(Runnable callback) {
        MAIN.post(callback);
    }

    /** The error of a load made without a network (AdRequest.ERROR_CODE_NETWORK_ERROR = 2). */
    public static LoadAdError networkError() {
        return new LoadAdError(2, "Network error: no connected network.", "com.google.android.gms.ads");
    }

    /** The placeholder's content: the word "Ad" on a grey ground. */
    public static TextView label(Context context) {
        TextView label = new TextView(context);
        label.setText("Ad");
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.BLACK);
        label.setBackgroundColor(Color.LTGRAY);
        return label;
    }

    /** What an interstitial and an app-open ad share: show calls the shown, then the dismissed callback. */
    public abstract static class FullScreenAd {
        private FullScreenContentCallback fullScreenContentCallback;

        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.fullScreenContentCallback = callback;
        }

        /**
         * The activity is ignored and nothing appears: dismissed follows shown at once on the main
         * loop, while the SDK calls it only after the user closes the ad.
         */
        public void show(Activity activity) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (fullScreenContentCallback != null) {
                        fullScreenContentCallback.onAdShowedFullScreenContent();
                    }
                }
            });
            post(new Runnable() {
                @Override
                public void run() {
                    if (fullScreenContentCallback != null) {
                        fullScreenContentCallback.onAdDismissedFullScreenContent();
                    }
                }
            });
        }
    }
}
