package app.ads;

import android.os.IInterface;

import com.google.android.gms.ads.internal.client.zze;

/**
 * Binder-facing listener that receives load errors, the ad unit and the mapper.
 */
public interface NativeAdLoadListener extends IInterface {
    void onError(zze error);

    void setAdUnit(String str);

    void setListener(UnifiedNativeAdMapper mapper);
}
