// Stand-in for com.google.android.gms.ads.AdRequest (Google Mobile Ads SDK, not served):
// callers only build an empty request and hand it to a load.
package com.google.android.gms.ads;

public class AdRequest {
    protected AdRequest() {
    }

    /**
     * Only build() exists here; the SDK's builder also has targeting setters.
     */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
