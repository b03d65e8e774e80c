/*
 * Rebuilds the pager from whatever BigScreenPhotoActivity.mediaItems already holds, without
 * reloading it. A non-empty list gets a new PhotoPagerAdapter sized by height and width, attached
 * to viewPager at imageIndex. A null or empty list leaves the pager untouched, and exceptions are
 * printed, not thrown.
 */
package app.listeners;

import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.BigScreenPhotoActivity;

import app.gallery.adapter.PhotoPagerAdapter;

public final class PhotoListUpdater implements Runnable {
    public final BigScreenPhotoActivity activity;
    public final int height;
    public final int width;

    public PhotoListUpdater(BigScreenPhotoActivity activity, int height, int width) {
        this.activity = activity;
        this.height = height;
        this.width = width;
    }

    @Override
    public final void run() {
        BigScreenPhotoActivity activity = this.activity;
        int height = this.height;
        int width = this.width;
        try {
            if (activity.mediaItems != null && activity.mediaItems.size() > 0) {
                activity.pagerAdapter = new PhotoPagerAdapter(activity, activity.mediaItems, height, width);
                // Called before the adapter is attached; setAdapter then binds its current data.
                activity.pagerAdapter.notifyDataSetChanged();

                activity.viewPager.setAdapter(activity.pagerAdapter);
                activity.viewPager.setCurrentItem(activity.imageIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
