// Stand-in for the media extractor's creator of the URL frame (no registry serves it): what
// app/ads/UrlInfo.CREATOR needs, through UrlInfo's own Parcel constructor.
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

public final class UrlInfoCreator implements Parcelable.Creator<UrlInfo> {
    @Override
    public final UrlInfo createFromParcel(Parcel parcel) {
        return new UrlInfo(parcel);
    }

    @Override
    public final UrlInfo[] newArray(int size) {
        return new UrlInfo[size];
    }
}
