package app.listeners;

import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.BigScreenPhotoActivity;

import app.gallery.adapter.PhotoPagerAdapter;

/**
 * Posted by ImageFilesLoader after a non-empty scan. It rebuilds the pager from
 * activity.mediaItems.
 */
public final class PhotoAdapterRefresher implements Runnable {
    public final BigScreenPhotoActivity activity;
    public final int page;
    public final int mode;

    public PhotoAdapterRefresher(BigScreenPhotoActivity activity, int page, int mode) {
        this.activity = activity;
        this.page = page;
        this.mode = mode;
    }

    @Override
    public final void run() {
        BigScreenPhotoActivity activity = this.activity;
        int page = this.page;
        int mode = this.mode;
        activity.getClass();
        try {
            // A null or empty list leaves the current adapter and page as they are.
            if (activity.mediaItems != null && activity.mediaItems.size() > 0) {
                activity.pagerAdapter = new PhotoPagerAdapter(activity, activity.mediaItems, page, mode);
                activity.pagerAdapter.notifyDataSetChanged();
                // The adapter must be attached before setCurrentItem, so the index has pages to
                // land on.
                activity.viewPager.setAdapter(activity.pagerAdapter);
                activity.viewPager.setCurrentItem(activity.imageIndex);
            }
        } catch (Exception e) {
            // Errors are printed and swallowed, which can leave the pager partly updated.
            e.printStackTrace();
        }
    }
}
