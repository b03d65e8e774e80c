// Stand-in for the AdMob SDK internal creator of the ad request parcel (no registry serves it):
// what app/ads/AdRequestParcel.CREATOR needs. No behaviour: it reads nothing and returns null.
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

public final class AdRequestParcelCreator implements Parcelable.Creator<AdRequestParcel> {
    /**
     * Returns null without reading the parcel, whereas the Parcelable.Creator contract has
     * createFromParcel build an instance from the parcel's data.
     */
    @Override
    public final AdRequestParcel createFromParcel(Parcel parcel) {
        return null;
    }

    @Override
    public final AdRequestParcel[] newArray(int size) {
        return new AdRequestParcel[size];
    }
}
