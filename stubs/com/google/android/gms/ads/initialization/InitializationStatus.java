// Stand-in for com.google.android.gms.ads.initialization.InitializationStatus (Google Mobile Ads
// SDK, not served): handed to the completion listener; callers read none of its members.
package com.google.android.gms.ads.initialization;

/**
 * Empty here; the SDK's version offers getAdapterStatusMap().
 */
public interface InitializationStatus {
}
