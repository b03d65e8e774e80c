// Stand-in for the AdMob SDK internal com.google.android.gms.ads.internal.client.zze (the ad error
// parcel; no registry serves it): only the type app/ads/NoOpAdListener names; no behaviour.
package com.google.android.gms.ads.internal.client;

public class zze {
}
