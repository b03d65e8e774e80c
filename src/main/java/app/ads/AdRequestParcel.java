package app.ads;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.internal.client.zzdo;
import com.google.android.gms.ads.internal.client.zzl;
import com.google.android.gms.ads.internal.client.zzq;
import com.onesignal.r0_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.ParametersAreNonnullByDefault;

import safeparcel.SafeParcelableBase;

/**
 * Request data sent through a parcel. In writeToParcel each value is paired with a fixed number.
 * Keep every number unchanged and unique to its field, because renumbering or reusing one would
 * pair the value with a different field when it is read.
 */
@ParametersAreNonnullByDefault
public final class AdRequestParcel extends SafeParcelableBase {
    public static final Parcelable.Creator<AdRequestParcel> CREATOR = new AdRequestParcelCreator();
    public final String adSlotId;
    public final String adUnitId;
    public final VideoOptions videoOptions;
    public final ApplicationInfo applicationInfo;
    public final Bundle clientExtras;
    public final Bundle customTargeting;
    public final PackageInfo packageInfo;
    public final String sessionId;
    public final zzl adRequest;
    public final zzq adSizeInfo;
    public final boolean allowCookies;
    public final boolean childDirected;
    public final Bundle pluginExtras;
    public final int sourceType;
    public final int trackingMode;
    public final zzdo pubSettings;
    public final boolean debugEnabled;
    public final Bundle debugExtras;
    public final int versionCode;
    public final Bundle extras;
    public final String mediationId;
    public final int orientation;
    public final String publisherId;
    public final boolean testMode;
    public final int width;
    public final int height;
    public final float density;
    public final String locale;
    public final List testDeviceIds;
    public final AdRequestConfig adRequestConfig;
    public final Bundle networkExtras;
    public final List keywords;
    public final List excludedAdapters;
    public final long requestTime;
    public final String contentTag;
    public final float scaleFactor;
    public final boolean nonPersonalized;
    public final int maxAdCount;
    public final String appId;
    public final String debugLabel;
    public final String countryCode;
    public final String userAgentOverride;
    public final boolean doNotTrack;
    public final List categoryIds;
    public final String placementId;
    public final List trackingIds;
    public final int retryLimit;
    public final boolean preloaded;
    public final boolean secure;
    public final boolean verifiedSource;
    public final ArrayList eventLog;
    public final String cacheKey;
    public final ClientMetadata clientMetadata;
    public final String clientVersion;
    public final String consentString;
    public final String referrer;
    public final String mediationLabel;
    public final long timestamp;

    /**
     * Arguments are stored by position, and many share a type: several Strings, Bundles, booleans,
     * ints and ArrayLists. A swapped argument still compiles, so check each one against the field
     * it sets.
     */
    public AdRequestParcel(int i, Bundle bundle, zzl request, zzq adSize, String str, ApplicationInfo applicationInfo, PackageInfo packageInfo, String str2, String str3, String str4, AdRequestConfig config, Bundle bundle2, int i2, ArrayList arrayList, Bundle bundle3, boolean z, int i3, int i4, float f, String str5, long j, String str6, ArrayList arrayList2, String str7, VideoOptions options, ArrayList arrayList3, long j2, String str8, float f2, boolean z2, int i5, int i6, boolean z3, String str9, String str10, boolean z4, int i7, Bundle bundle4, String str11, zzdo settings, boolean z5, Bundle bundle5, String str12, String str13, String str14, boolean z6, ArrayList arrayList4, String str15, ArrayList arrayList5, int i8, boolean z7, boolean z8, boolean z9, ArrayList arrayList6, String str16, ClientMetadata metadata, String str17, Bundle bundle6) {
        this.versionCode = i;
        this.extras = bundle;
        this.adRequest = request;
        this.adSizeInfo = adSize;
        this.adUnitId = str;
        this.applicationInfo = applicationInfo;
        this.packageInfo = packageInfo;
        this.sessionId = str2;
        this.adSlotId = str3;
        this.mediationId = str4;
        this.adRequestConfig = config;
        this.networkExtras = bundle2;
        this.orientation = i2;
        this.keywords = arrayList;
        // Excluded adapters and test device ids become empty lists when null, and read-only views
        // over the given list otherwise. The other lists are kept as passed and may be null.
        this.excludedAdapters = arrayList3 == null ? Collections.emptyList() : Collections.unmodifiableList(arrayList3);
        this.customTargeting = bundle3;
        this.testMode = z;
        this.width = i3;
        this.height = i4;
        this.density = f;
        this.locale = str5;
        this.timestamp = j;
        this.publisherId = str6;
        this.testDeviceIds = arrayList2 == null ? Collections.emptyList() : Collections.unmodifiableList(arrayList2);
        this.mediationLabel = str7;
        this.videoOptions = options;
        this.requestTime = j2;
        this.contentTag = str8;
        this.scaleFactor = f2;
        this.allowCookies = z2;
        this.sourceType = i5;
        this.trackingMode = i6;
        this.nonPersonalized = z3;
        this.referrer = str9;
        this.consentString = str10;
        this.childDirected = z4;
        this.maxAdCount = i7;
        this.pluginExtras = bundle4;
        this.appId = str11;
        this.pubSettings = settings;
        this.debugEnabled = z5;
        this.debugExtras = bundle5;
        this.debugLabel = str12;
        this.countryCode = str13;
        this.userAgentOverride = str14;
        this.doNotTrack = z6;
        this.categoryIds = arrayList4;
        this.placementId = str15;
        this.trackingIds = arrayList5;
        this.retryLimit = i8;
        this.preloaded = z7;
        this.secure = z8;
        this.verifiedSource = z9;
        this.eventLog = arrayList6;
        this.cacheKey = str16;
        this.clientMetadata = metadata;
        this.clientVersion = str17;
        this.clientExtras = bundle6;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // q comes from the opening call and must be passed to the closing call after the last
        // field. Every field write has to stay between those two calls.
        int q = r0_2.q(parcel, 20293);
        r0_2.i(parcel, 1, this.versionCode);
        r0_2.f(parcel, 2, this.extras);
        r0_2.k(parcel, 3, this.adRequest, i);
        r0_2.k(parcel, 4, this.adSizeInfo, i);
        r0_2.l(parcel, 5, this.adUnitId);
        r0_2.k(parcel, 6, this.applicationInfo, i);
        r0_2.k(parcel, 7, this.packageInfo, i);
        r0_2.l(parcel, 8, this.sessionId);
        r0_2.l(parcel, 9, this.adSlotId);
        r0_2.l(parcel, 10, this.mediationId);
        r0_2.k(parcel, 11, this.adRequestConfig, i);
        r0_2.f(parcel, 12, this.networkExtras);
        r0_2.i(parcel, 13, this.orientation);
        r0_2.n(parcel, 14, this.keywords);
        r0_2.f(parcel, 15, this.customTargeting);
        r0_2.e(parcel, 16, this.testMode);
        r0_2.i(parcel, 18, this.width);
        r0_2.i(parcel, 19, this.height);
        // Density, and later the scale factor, are written directly as a fixed int followed by the
        // float. Keep each pair together and in its place between the neighbouring fields.
        float f = this.density;
        parcel.writeInt(262164);
        parcel.writeFloat(f);
        r0_2.l(parcel, 21, this.locale);
        r0_2.j(parcel, 25, this.timestamp);
        r0_2.l(parcel, 26, this.publisherId);
        r0_2.n(parcel, 27, this.testDeviceIds);
        r0_2.l(parcel, 28, this.mediationLabel);
        r0_2.k(parcel, 29, this.videoOptions, i);
        r0_2.n(parcel, 30, this.excludedAdapters);
        r0_2.j(parcel, 31, this.requestTime);
        r0_2.l(parcel, 33, this.contentTag);
        float f2 = this.scaleFactor;
        parcel.writeInt(262178);
        parcel.writeFloat(f2);
        r0_2.i(parcel, 35, this.sourceType);
        r0_2.i(parcel, 36, this.trackingMode);
        r0_2.e(parcel, 37, this.nonPersonalized);
        r0_2.l(parcel, 39, this.referrer);
        r0_2.e(parcel, 40, this.allowCookies);
        r0_2.l(parcel, 41, this.consentString);
        r0_2.e(parcel, 42, this.childDirected);
        r0_2.i(parcel, 43, this.maxAdCount);
        r0_2.f(parcel, 44, this.pluginExtras);
        r0_2.l(parcel, 45, this.appId);
        r0_2.k(parcel, 46, this.pubSettings, i);
        r0_2.e(parcel, 47, this.debugEnabled);
        r0_2.f(parcel, 48, this.debugExtras);
        r0_2.l(parcel, 49, this.debugLabel);
        r0_2.l(parcel, 50, this.countryCode);
        r0_2.l(parcel, 51, this.userAgentOverride);
        r0_2.e(parcel, 52, this.doNotTrack);
        // Category ids are written by hand: a count, then each value as an int. A null list writes
        // nothing for field 53. Every element must be an Integer, and a null element fails on
        // unboxing.
        List list = this.categoryIds;
        if (list != null) {
            // The opening and closing calls around the count must stay paired, the same way q
            // brackets the whole object.
            int q2 = r0_2.q(parcel, 53);
            int size = list.size();
            parcel.writeInt(size);
            for (int i2 = 0; i2 < size; i2++) {
                parcel.writeInt(((Integer) list.get(i2)).intValue());
            }
            r0_2.r(parcel, q2);
        }
        r0_2.l(parcel, 54, this.placementId);
        r0_2.n(parcel, 55, this.trackingIds);
        r0_2.i(parcel, 56, this.retryLimit);
        r0_2.e(parcel, 57, this.preloaded);
        r0_2.e(parcel, 58, this.secure);
        r0_2.e(parcel, 59, this.verifiedSource);
        r0_2.n(parcel, 60, this.eventLog);
        r0_2.l(parcel, 61, this.cacheKey);
        r0_2.k(parcel, 63, this.clientMetadata, i);
        r0_2.l(parcel, 64, this.clientVersion);
        r0_2.f(parcel, 65, this.clientExtras);
        r0_2.r(parcel, q);
    }
}
