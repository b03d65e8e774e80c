// Stand-in for an AdMob SDK internal parcel (no registry serves it): only the type
// app/ads/AdRequestParcel names; no behaviour.
package app.ads;

import android.os.Parcelable;

public abstract class VideoOptions implements Parcelable {
}
