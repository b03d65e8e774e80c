// Stand-in for the Play services SafeParcelWriter in the form app/ads/AdRequestParcel calls:
// its writes take no trailing write-null flag, and its variable-data begin and finish are public
// (play-services-basement's real class differs in both, so it cannot serve). No behaviour: it
// writes nothing.
package safeparcel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class SafeParcelWriter {
    private SafeParcelWriter() {
    }

    public static int beginVariableData(Parcel parcel, int id) {
        return 0;
    }

    public static void finishVariableData(Parcel parcel, int start) {
    }

    public static void writeInt(Parcel parcel, int id, int value) {
    }

    public static void writeBundle(Parcel parcel, int id, Bundle value) {
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags) {
    }

    public static void writeString(Parcel parcel, int id, String value) {
    }

    public static void writeList(Parcel parcel, int id, List value) {
    }

    public static void writeBoolean(Parcel parcel, int id, boolean value) {
    }

    public static void writeLong(Parcel parcel, int id, long value) {
    }
}
