package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.h0_2;

import com.google.android.exoplayer2.metadata.id3.Id3Frame;
import com.google.android.exoplayer2.util.Util;
import com.onesignal.i3_2;

public final class UrlInfo extends Id3Frame {
    public static final Parcelable.Creator<UrlInfo> CREATOR = new UrlInfoCreator();
    public final String title;
    public final String url;

    public UrlInfo(String str, String str2, String str3) {
        super(str);
        this.title = str2;
        this.url = str3;
    }

    /**
     * Equal only when id, title and url all match. The exact class check keeps subclasses unequal.
     * id must not be null; title and url may be null.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || UrlInfo.class != obj.getClass()) {
            return false;
        }
        UrlInfo urlInfo = (UrlInfo) obj;
        if (!this.id.equals(urlInfo.id) || !Util.areEqual(this.title, urlInfo.title) || !Util.areEqual(this.url, urlInfo.url)) {
            return false;
        }
        return true;
    }

    /**
     * Uses the same three fields as equals, so equal objects hash alike.
     */
    @Override
    public final int hashCode() {
        int b = i3_2.b(this.id, 527, 31);
        String str = this.title;
        int hashCode = (b + (str != null ? str.hashCode() : 0)) * 31;
        String str3 = this.url;
        return hashCode + (str3 != null ? str3.hashCode() : 0);
    }

    /**
     * The title is left out of the text.
     */
    @Override
    public final String toString() {
        return h0_2.b(this.id, ": url=", this.url);
    }

    /**
     * Writes id, title, url in the order the Parcel constructor reads them, so both must change
     * together.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int i) {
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
