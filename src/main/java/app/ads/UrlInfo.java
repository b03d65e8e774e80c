/*
 * Id3Frame holding an id, an optional title and a URL, with value equality, hashing and Parcel
 * round-tripping. writeToParcel and the Parcel constructor must use the same id, title, url order.
 */
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.exoplayer2.metadata.id3.Id3Frame;
import com.google.android.exoplayer2.util.Util;

public final class UrlInfo extends Id3Frame {
    public static final Parcelable.Creator<UrlInfo> CREATOR = new UrlInfoCreator();
    public final String title;
    public final String url;

    public UrlInfo(String id, String title, String url) {
        super(id);
        this.title = title;
        this.url = url;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The exact-class check means subclasses never equal a UrlInfo, which keeps equals
        // symmetric.
        if (obj == null || UrlInfo.class != obj.getClass()) {
            return false;
        }
        UrlInfo urlInfo = (UrlInfo) obj;
        // Util.areEqual compares title and url with nulls allowed, matching hashCode, which counts
        // a null as 0.
        if (!this.id.equals(urlInfo.id) || !Util.areEqual(this.title, urlInfo.title) || !Util.areEqual(this.url, urlInfo.url)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int idHash = HashCombiner.combine(this.id, 527, 31);
        String title = this.title;
        // A null title or url adds 0. For example, with title and url both null the result is
        // idHash * 31.
        int hashCode = (idHash + (title != null ? title.hashCode() : 0)) * 31;
        String url = this.url;
        return hashCode + (url != null ? url.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // The title is left out of the text even though it takes part in equals.
        return StringConcat.concat(this.id, ": url=", this.url);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.id);
        parcel.writeString(this.title);
        parcel.writeString(this.url);
    }

    public UrlInfo(Parcel parcel) {
        super(parcel.readString());
        this.title = parcel.readString();
        this.url = parcel.readString();
    }
}
