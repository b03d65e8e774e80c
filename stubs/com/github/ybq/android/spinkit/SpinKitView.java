// Stand-in for com.github.ybq.android.spinkit.SpinKitView (Android-SpinKit, not served by any
// registry): a loading spinner, here the platform's indeterminate ProgressBar; usable in layouts
// by its full name.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Draws the platform spinner, ignoring SpinKit style attributes.
 */
public class SpinKitView extends ProgressBar {
    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
