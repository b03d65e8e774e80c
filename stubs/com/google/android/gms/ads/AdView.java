// Stand-in for com.google.android.gms.ads.AdView (Google Mobile Ads SDK, not served): a banner
// that is a real FrameLayout. loadAd succeeds with a placeholder (the word "Ad") when the device
// has a connected network and fails with a LoadAdError when it has none; the listener set at the
// time the result arrives (on the main thread) is called.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdListener adListener;
    private AdSize adSize;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Drops the ad and the listener. */
    public void destroy() {
        adListener = null;
        removeAllViews();
    }

    /**
     * There is no check that the size and ad unit id were set; the SDK's loadAd throws
     * IllegalStateException when they are missing.
     */
    public void loadAd(AdRequest adRequest) {
        final boolean online = PlaceholderAds.online(getContext());
        PlaceholderAds.post(new Runnable() {
            @Override
            public void run() {
                if (online) {
                    int height = adSize == null ? LayoutParams.WRAP_CONTENT
                            : Math.round(adSize.heightDp * getResources().getDisplayMetrics().density);
                    removeAllViews();
                    addView(PlaceholderAds.label(getContext()), new LayoutParams(LayoutParams.MATCH_PARENT, height));
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else if (adListener != null) {
                    adListener.onAdFailedToLoad(PlaceholderAds.networkError());
                }
            }
        });
    }
}
