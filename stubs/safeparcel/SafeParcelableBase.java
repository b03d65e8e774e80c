// Stand-in for the Play services SafeParcelable base class (AbstractSafeParcelable, under the name
// app/ads/AdRequestParcel uses; no registry serves it): a Parcelable with no contents flags; no behaviour.
package safeparcel;

import android.os.Parcelable;

public abstract class SafeParcelableBase implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
