// Stand-in for the AdMob SDK internal com.google.android.gms.ads.internal.client.zzl (the ad request
// parcel; no registry serves it): only the type app/ads/AdRequestParcel names; no behaviour.
package com.google.android.gms.ads.internal.client;

import android.os.Parcelable;

public abstract class zzl implements Parcelable {
}
