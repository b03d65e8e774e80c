/*
 * Posted by StatusFilesLoader once it has filled mediaItems. It builds a new PhotoPagerAdapter
 * over that list with the given height and width, attaches it to viewPager, and jumps to
 * imageIndex. Nothing happens when the list is null or empty, and any exception is printed rather
 * than thrown.
 */
package app.listeners;

import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.BigScreenPhotoActivity;

import app.gallery.adapter.PhotoPagerAdapter;

public final class PhotoAdapterRefreshTask implements Runnable {
    public final BigScreenPhotoActivity activity;
    public final int height;
    public final int width;

    public PhotoAdapterRefreshTask(BigScreenPhotoActivity activity, int height, int width) {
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
                activity.pagerAdapter.notifyDataSetChanged();
                activity.viewPager.setAdapter(activity.pagerAdapter);
                activity.viewPager.setCurrentItem(activity.imageIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
