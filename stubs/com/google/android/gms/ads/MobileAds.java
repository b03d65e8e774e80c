// Stand-in for com.google.android.gms.ads.MobileAds (Google Mobile Ads SDK, not served):
// initialize reports completion to its listener on the main thread.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    private MobileAds() {
    }

    /**
     * Nothing starts here, the context is ignored and the status is empty.
     */
    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        PlaceholderAds.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onInitializationComplete(new InitializationStatus() {
                    });
                }
            }
        });
    }
}
