// Stand-in for com.google.android.gms.ads.MediaContent (Google Mobile Ads SDK, not served):
// a native ad's main media, handed from NativeAd.getMediaContent() to MediaView.setMediaContent.
package com.google.android.gms.ads;

/**
 * Empty here; the SDK interface has members such as getAspectRatio().
 */
public interface MediaContent {
}
