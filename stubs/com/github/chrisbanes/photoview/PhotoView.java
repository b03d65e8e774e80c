// Stand-in for com.github.chrisbanes.photoview.PhotoView (PhotoView, not served by any registry):
// an image view (the library's zoom gestures are not part of the stand-in).
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Lacks PhotoView's pinch and double-tap zoom.
 */
public class PhotoView extends AppCompatImageView {
    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
