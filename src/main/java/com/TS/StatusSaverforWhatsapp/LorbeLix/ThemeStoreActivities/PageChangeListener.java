/*
 * Keeps the gallery controls in step with the pager. On each scroll callback it looks up the item
 * at the given position in the shared AppPrefs.mediaFiles list, shows or hides the video icon and
 * records the video path. It then replaces the share, repost and delete click listeners with new
 * ones bound to that item.
 */
package com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities;

import android.util.Log;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.media2.AppPrefs;
import app.media2.MediaFile;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {

    public final ImagesGalleryActivity activity;

    public PageChangeListener(ImagesGalleryActivity activity) {
        this.activity = activity;
    }

    // Shows the video icon for videos and binds the action buttons to the current item
    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        // onPageScrolled fires many times during a drag, and position is the leftmost visible
        // page, so the listeners are rebuilt repeatedly and end up bound to the page where
        // scrolling settles.
        MediaFile item = AppPrefs.mediaFiles.get(position);
        Log.d("lolo", "onPageScrolled: ");
        if (AppPrefs.mediaFiles != null
                && AppPrefs.mediaFiles.get(position).file.getAbsolutePath().endsWith(".mp4")) {
            activity.videoIconLayout.setVisibility(View.VISIBLE);
            activity.currentVideoPath = AppPrefs.mediaFiles.get(position).file.getAbsolutePath();
        } else {
            activity.videoIconLayout.setVisibility(View.GONE);
        }

        activity.shareButton.setOnClickListener(
                new ShareClickListener(this, item));

        activity.repostButton.setOnClickListener(
                new ShareImageClickListener(this, item));

        activity.deleteButton.setOnClickListener(
                new DeleteJunkClickListener(this, item));

    }

    @Override
    public final void onPageSelected(int position) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
