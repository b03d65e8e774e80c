/*
 * Text view that loads WorkSans_Bold.ttf from the app's assets when inflated from layout XML and
 * uses it as its typeface; only the XML constructor exists.
 */
package com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.InstaStories.Models;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class BoldTextView extends TextView {

    public BoldTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        final Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "WorkSans_Bold.ttf");
        setTypeface(typeface);
    }
}
