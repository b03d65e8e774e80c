// Stand-in for com.google.android.gms.ads.AdSize (Google Mobile Ads SDK, not served):
// the anchored adaptive banner size, the given width (dp) by a banner height.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    final int widthDp;
    final int heightDp;

    private AdSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // The height is fixed at 50 dp; the SDK works it out from the device's screen.
        return new AdSize(width, 50);
    }
}
