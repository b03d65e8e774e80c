/*
 * Does no work itself: it posts a PhotoListRefresher with the same activity, height and width to
 * BigScreenPhotoActivity's handler. The refresh then runs later on the thread that handler's
 * looper serves.
 */
package app.listeners;

import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.BigScreenPhotoActivity;

public final class PhotoListPoster implements Runnable {
    public final BigScreenPhotoActivity activity;
    public final int height;
    public final int width;

    public PhotoListPoster(BigScreenPhotoActivity activity, int height, int width) {
        this.activity = activity;
        this.height = height;
        this.width = width;
    }

    @Override
    public final void run() {
        BigScreenPhotoActivity activity = this.activity;
        int height = this.height;
        int width = this.width;
        activity.handler.post(new PhotoListRefresher(activity, height, width));
    }
}
