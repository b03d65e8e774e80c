/*
 * Holds one ad request's settings, app and package info, sizing, consent and debug flags, and
 * several Bundles in final fields, and writes them into an Android Parcel. The constructor copies
 * each argument into its field. Only the test-device and excluded-adapter lists are normalized,
 * into read-only lists that are never null. writeToParcel emits every field under a numeric field
 * id through SafeParcelWriter, between one opening and one closing call that bracket the whole
 * object. CREATOR, an AdRequestParcelCreator, is the Parcelable factory that Android uses to
 * rebuild instances from a Parcel.
 */
package app.ads;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.internal.client.zzdo;
import com.google.android.gms.ads.internal.client.zzl;
import com.google.android.gms.ads.internal.client.zzq;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.ParametersAreNonnullByDefault;

import safeparcel.SafeParcelWriter;
import safeparcel.SafeParcelableBase;

@ParametersAreNonnullByDefault
public final class AdRequestParcel extends SafeParcelableBase {
    /**
     * Android finds this factory by the static field name CREATOR when unparceling, so the field
     * must keep that name and stay public static.
     */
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
    /**
     * Never null after construction: a null argument becomes an empty list, otherwise this holds a
     * read-only view of the caller's list, so later changes to that list still show through here.
     */
    public final List testDeviceIds;
    public final AdRequestConfig adRequestConfig;
    public final Bundle networkExtras;
    /**
     * Stored exactly as passed, with no copy, no null substitution and no read-only wrapping,
     * unlike testDeviceIds and excludedAdapters.
     */
    public final List keywords;
    /**
     * Same handling as testDeviceIds: an empty list for null, otherwise a read-only view over the
     * caller's list.
     */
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
    /**
     * Every element must be an Integer, because writeToParcel casts and unboxes each one. A
     * non-Integer element throws ClassCastException and a null element throws NullPointerException
     * while parceling.
     */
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
     * All parameters are positional and many share a type, such as runs of Strings, Bundles and
     * booleans, so a swapped argument still compiles. Their order also differs from the field-id
     * order used in writeToParcel; for example, allowCookies comes before sourceType here but is
     * written after referrer. No argument is validated.
     */
    public AdRequestParcel(int versionCode, Bundle extras, zzl adRequest, zzq adSizeInfo, String adUnitId, ApplicationInfo applicationInfo, PackageInfo packageInfo, String sessionId, String adSlotId, String mediationId, AdRequestConfig adRequestConfig, Bundle networkExtras, int orientation, ArrayList keywords, Bundle customTargeting, boolean testMode, int width, int height, float density, String locale, long timestamp, String publisherId, ArrayList testDeviceIds, String mediationLabel, VideoOptions videoOptions, ArrayList excludedAdapters, long requestTime, String contentTag, float scaleFactor, boolean allowCookies, int sourceType, int trackingMode, boolean nonPersonalized, String referrer, String consentString, boolean childDirected, int maxAdCount, Bundle pluginExtras, String appId, zzdo pubSettings, boolean debugEnabled, Bundle debugExtras, String debugLabel, String countryCode, String userAgentOverride, boolean doNotTrack, ArrayList categoryIds, String placementId, ArrayList trackingIds, int retryLimit, boolean preloaded, boolean secure, boolean verifiedSource, ArrayList eventLog, String cacheKey, ClientMetadata clientMetadata, String clientVersion, Bundle clientExtras) {
        this.versionCode = versionCode;
        this.extras = extras;
        this.adRequest = adRequest;
        this.adSizeInfo = adSizeInfo;
        this.adUnitId = adUnitId;
        this.applicationInfo = applicationInfo;
        this.packageInfo = packageInfo;
        this.sessionId = sessionId;
        this.adSlotId = adSlotId;
        this.mediationId = mediationId;
        this.adRequestConfig = adRequestConfig;
        this.networkExtras = networkExtras;
        this.orientation = orientation;
        this.keywords = keywords;
        // Collections.emptyList() is shared and immutable, and unmodifiableList rejects writes, so
        // callers can never add to this field in either case.
        this.excludedAdapters = excludedAdapters == null ? Collections.emptyList() : Collections.unmodifiableList(excludedAdapters);
        this.customTargeting = customTargeting;
        this.testMode = testMode;
        this.width = width;
        this.height = height;
        this.density = density;
        this.locale = locale;
        this.timestamp = timestamp;
        this.publisherId = publisherId;
        this.testDeviceIds = testDeviceIds == null ? Collections.emptyList() : Collections.unmodifiableList(testDeviceIds);
        this.mediationLabel = mediationLabel;
        this.videoOptions = videoOptions;
        this.requestTime = requestTime;
        this.contentTag = contentTag;
        this.scaleFactor = scaleFactor;
        this.allowCookies = allowCookies;
        this.sourceType = sourceType;
        this.trackingMode = trackingMode;
        this.nonPersonalized = nonPersonalized;
        this.referrer = referrer;
        this.consentString = consentString;
        this.childDirected = childDirected;
        this.maxAdCount = maxAdCount;
        this.pluginExtras = pluginExtras;
        this.appId = appId;
        this.pubSettings = pubSettings;
        this.debugEnabled = debugEnabled;
        this.debugExtras = debugExtras;
        this.debugLabel = debugLabel;
        this.countryCode = countryCode;
        this.userAgentOverride = userAgentOverride;
        this.doNotTrack = doNotTrack;
        this.categoryIds = categoryIds;
        this.placementId = placementId;
        this.trackingIds = trackingIds;
        this.retryLimit = retryLimit;
        this.preloaded = preloaded;
        this.secure = secure;
        this.verifiedSource = verifiedSource;
        this.eventLog = eventLog;
        this.cacheKey = cacheKey;
        this.clientMetadata = clientMetadata;
        this.clientVersion = clientVersion;
        this.clientExtras = clientExtras;
    }

    /**
     * Each value is tagged with its own field id. The ids rise through the method but skip some
     * values, such as 17 and 62, so an id is not a position. Nested parcelables receive the same
     * flags this method was given.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // header comes from the opening call and must be passed to the closing call after the last
        // field. Every field write has to stay between those two calls.
        int header = SafeParcelWriter.beginVariableData(parcel, 20293);
        SafeParcelWriter.writeInt(parcel, 1, this.versionCode);
        SafeParcelWriter.writeBundle(parcel, 2, this.extras);
        SafeParcelWriter.writeParcelable(parcel, 3, this.adRequest, flags);
        SafeParcelWriter.writeParcelable(parcel, 4, this.adSizeInfo, flags);
        SafeParcelWriter.writeString(parcel, 5, this.adUnitId);
        SafeParcelWriter.writeParcelable(parcel, 6, this.applicationInfo, flags);
        SafeParcelWriter.writeParcelable(parcel, 7, this.packageInfo, flags);
        SafeParcelWriter.writeString(parcel, 8, this.sessionId);
        SafeParcelWriter.writeString(parcel, 9, this.adSlotId);
        SafeParcelWriter.writeString(parcel, 10, this.mediationId);
        SafeParcelWriter.writeParcelable(parcel, 11, this.adRequestConfig, flags);
        SafeParcelWriter.writeBundle(parcel, 12, this.networkExtras);
        SafeParcelWriter.writeInt(parcel, 13, this.orientation);
        SafeParcelWriter.writeList(parcel, 14, this.keywords);
        SafeParcelWriter.writeBundle(parcel, 15, this.customTargeting);
        SafeParcelWriter.writeBoolean(parcel, 16, this.testMode);
        SafeParcelWriter.writeInt(parcel, 18, this.width);
        SafeParcelWriter.writeInt(parcel, 19, this.height);
        // This float is written with a raw header int followed immediately by the value instead of
        // a writer helper. The two writes must stay adjacent and in this place in the sequence, or
        // the bytes that follow would be misaligned.
        float density = this.density;
        parcel.writeInt(262164);
        parcel.writeFloat(density);
        SafeParcelWriter.writeString(parcel, 21, this.locale);
        SafeParcelWriter.writeLong(parcel, 25, this.timestamp);
        SafeParcelWriter.writeString(parcel, 26, this.publisherId);
        SafeParcelWriter.writeList(parcel, 27, this.testDeviceIds);
        SafeParcelWriter.writeString(parcel, 28, this.mediationLabel);
        SafeParcelWriter.writeParcelable(parcel, 29, this.videoOptions, flags);
        SafeParcelWriter.writeList(parcel, 30, this.excludedAdapters);
        SafeParcelWriter.writeLong(parcel, 31, this.requestTime);
        SafeParcelWriter.writeString(parcel, 33, this.contentTag);
        // Same raw header-then-float pattern as density: keep the two writes together and in this
        // position.
        float scaleFactor = this.scaleFactor;
        parcel.writeInt(262178);
        parcel.writeFloat(scaleFactor);
        SafeParcelWriter.writeInt(parcel, 35, this.sourceType);
        SafeParcelWriter.writeInt(parcel, 36, this.trackingMode);
        SafeParcelWriter.writeBoolean(parcel, 37, this.nonPersonalized);
        SafeParcelWriter.writeString(parcel, 39, this.referrer);
        // allowCookies is written here, after referrer, even though it is an earlier constructor
        // argument; the id fixes its place in the output, not the field order.
        SafeParcelWriter.writeBoolean(parcel, 40, this.allowCookies);
        SafeParcelWriter.writeString(parcel, 41, this.consentString);
        SafeParcelWriter.writeBoolean(parcel, 42, this.childDirected);
        SafeParcelWriter.writeInt(parcel, 43, this.maxAdCount);
        SafeParcelWriter.writeBundle(parcel, 44, this.pluginExtras);
        SafeParcelWriter.writeString(parcel, 45, this.appId);
        SafeParcelWriter.writeParcelable(parcel, 46, this.pubSettings, flags);
        SafeParcelWriter.writeBoolean(parcel, 47, this.debugEnabled);
        SafeParcelWriter.writeBundle(parcel, 48, this.debugExtras);
        SafeParcelWriter.writeString(parcel, 49, this.debugLabel);
        SafeParcelWriter.writeString(parcel, 50, this.countryCode);
        SafeParcelWriter.writeString(parcel, 51, this.userAgentOverride);
        SafeParcelWriter.writeBoolean(parcel, 52, this.doNotTrack);
        // When categoryIds is null, nothing at all is written for field 53, not even an empty
        // entry.
        List list = this.categoryIds;
        if (list != null) {
            // The opening and closing calls around the count must stay paired, the same way header
            // brackets the whole object.
            int listStart = SafeParcelWriter.beginVariableData(parcel, 53);
            int size = list.size();
            // The count comes before the values. For example, a list [3, 7] writes 2, then 3, then
            // 7, each as an int, between listStart's opening and closing calls.
            parcel.writeInt(size);
            for (int index = 0; index < size; index++) {
                parcel.writeInt(((Integer) list.get(index)).intValue());
            }
            SafeParcelWriter.finishVariableData(parcel, listStart);
        }
        SafeParcelWriter.writeString(parcel, 54, this.placementId);
        SafeParcelWriter.writeList(parcel, 55, this.trackingIds);
        SafeParcelWriter.writeInt(parcel, 56, this.retryLimit);
        SafeParcelWriter.writeBoolean(parcel, 57, this.preloaded);
        SafeParcelWriter.writeBoolean(parcel, 58, this.secure);
        SafeParcelWriter.writeBoolean(parcel, 59, this.verifiedSource);
        SafeParcelWriter.writeList(parcel, 60, this.eventLog);
        SafeParcelWriter.writeString(parcel, 61, this.cacheKey);
        // Field id 62 is never written, so ids jump from 61 to 63 here.
        SafeParcelWriter.writeParcelable(parcel, 63, this.clientMetadata, flags);
        SafeParcelWriter.writeString(parcel, 64, this.clientVersion);
        SafeParcelWriter.writeBundle(parcel, 65, this.clientExtras);
        // This closes the header opened at the top, so no write may follow it.
        SafeParcelWriter.finishVariableData(parcel, header);
    }
}
