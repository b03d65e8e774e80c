// Stand-in for the media extractor's metadata frame base class (id3 Id3Frame; no registry serves it
// under this name): only the id app/ads/UrlInfo uses; no behaviour.
package app.ads;

import android.os.Parcelable;

public abstract class MetadataFrame implements Parcelable {
    public final String id;

    public MetadataFrame(String str) {
        this.id = str;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
