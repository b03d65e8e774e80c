// Stand-in for the AdMob SDK internal com.google.android.gms.ads.internal.client.zzcx (an error
// listener base; no registry serves it): only the member app/ads/NoOpAdListener overrides; no behaviour.
package com.google.android.gms.ads.internal.client;

public abstract class zzcx {
    public abstract void zze(zze error);
}
