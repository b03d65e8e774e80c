// Stand-in for com.google.android.gms.ads.nativead.MediaView (Google Mobile Ads SDK, not served):
// a FrameLayout (usable in layouts by its full name) that shows a media content as the word "Ad".
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.PlaceholderAds;

public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Any non-null content shows only the grey "Ad" label, not the media's image or video.
     */
    public void setMediaContent(MediaContent mediaContent) {
        removeAllViews();
        if (mediaContent != null) {
            addView(PlaceholderAds.label(getContext()), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }
}
