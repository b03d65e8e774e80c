/*
 * Replaces BigScreenPhotoActivity.mediaItems with the shared AppPrefs.selectedPaths list. When
 * that list holds items, it shows them in viewPager through a new PhotoPagerAdapter positioned at
 * imageIndex. PhotoLoadPoster posts it to the activity handler.
 */
package app.listeners;

import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.BigScreenPhotoActivity;

import app.gallery.adapter.PhotoPagerAdapter;
import app.media2.AppPrefs;

public final class PhotoListLoader implements Runnable {
    public final BigScreenPhotoActivity activity;
    public final int height;
    public final int width;

    public PhotoListLoader(BigScreenPhotoActivity activity, int height, int width) {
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
            // The old list is emptied before the field is repointed; a null mediaItems throws here
            // and ends in the catch.
            activity.mediaItems.clear();
            // A plain reference assignment, so afterwards the activity and AppPrefs share one list
            // object.
            activity.mediaItems = AppPrefs.selectedPaths;
            if (activity.mediaItems != null && activity.mediaItems.size() > 0) {
                activity.pagerAdapter = new PhotoPagerAdapter(activity, activity.mediaItems, height, width);

                activity.viewPager.setAdapter(activity.pagerAdapter);
                activity.viewPager.setCurrentItem(activity.imageIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
