// Stand-in for com.google.android.gms.ads.AdError (Google Mobile Ads SDK, not served):
// the error handed to a failed load or show; callers read none of its members.
package com.google.android.gms.ads;

/**
 * No getters here, unlike the SDK's getCode, getMessage and getDomain.
 */
public class AdError {
    private final int code;
    private final String message;
    private final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }
}
