// Stand-in for com.google.android.gms.ads.AdLoader (Google Mobile Ads SDK, not served): a native
// ad load. With a connected network it hands a placeholder NativeAd (headline "Ad") to the
// native-ad listener, then calls the AdListener's onAdLoaded; without one the AdListener gets a
// LoadAdError. Callbacks run on the main thread.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
    private final Context context;
    private final NativeAd.OnNativeAdLoadedListener nativeAdListener;
    private final AdListener adListener;

    AdLoader(Context context, NativeAd.OnNativeAdLoadedListener nativeAdListener, AdListener adListener) {
        this.context = context;
        this.nativeAdListener = nativeAdListener;
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        final boolean online = PlaceholderAds.online(context);
        PlaceholderAds.post(new Runnable() {
            @Override
            public void run() {
                if (online) {
                    if (nativeAdListener != null) {
                        nativeAdListener.onNativeAdLoaded(NativeAd.placeholder());
                    }
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else if (adListener != null) {
                    adListener.onAdFailedToLoad(PlaceholderAds.networkError());
                }
            }
        });
    }

    public static class Builder {
        private final Context context;
        private NativeAd.OnNativeAdLoadedListener nativeAdListener;
        private AdListener adListener;

        /**
         * The ad unit id is dropped, so every id loads the same placeholder; the SDK's builder
         * keeps the id and loads ads for that unit.
         */
        public Builder(Context context, String adUnitId) {
            this.context = context;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.nativeAdListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(context, nativeAdListener, adListener);
        }
    }
}
