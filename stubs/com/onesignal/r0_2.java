// Stand-in for the Play services SafeParcelWriter (shrunk into com.onesignal.r0_2; no registry
// serves it): only the statics app/ads/AdRequestParcel calls (q begin, r finish, i int, f Bundle,
// k Parcelable, l String, n list, e boolean, j long). No behaviour: it writes nothing.
package com.onesignal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class r0_2 {
    private r0_2() {
    }

    public static int q(Parcel parcel, int id) {
        return 0;
    }

    public static void r(Parcel parcel, int start) {
    }

    public static void i(Parcel parcel, int id, int value) {
    }

    public static void f(Parcel parcel, int id, Bundle value) {
    }

    public static void k(Parcel parcel, int id, Parcelable value, int flags) {
    }

    public static void l(Parcel parcel, int id, String value) {
    }

    public static void n(Parcel parcel, int id, List value) {
    }

    public static void e(Parcel parcel, int id, boolean value) {
    }

    public static void j(Parcel parcel, int id, long value) {
    }
}
