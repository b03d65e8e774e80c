// Stand-in for com.google.android.gms.ads.LoadAdError (Google Mobile Ads SDK, not served):
// the error of a failed load (the stand-in fails a load when the device has no network).
package com.google.android.gms.ads;

/**
 * The SDK's getResponseInfo() is missing here.
 */
public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
