/*
 * Defers loading of the selected-photo list. It posts a PhotoListLoader with the same activity,
 * height and width to BigScreenPhotoActivity's handler, so the list swap and pager setup run later
 * on that handler's thread instead of inside this call.
 */
package app.listeners;

import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.BigScreenPhotoActivity;

public final class PhotoLoadPoster implements Runnable {
    public final BigScreenPhotoActivity activity;
    public final int height;
    public final int width;

    public PhotoLoadPoster(BigScreenPhotoActivity activity, int height, int width) {
        this.activity = activity;
        this.height = height;
        this.width = width;
    }

    @Override
    public final void run() {
        BigScreenPhotoActivity activity = this.activity;
        int height = this.height;
        int width = this.width;
        activity.handler.post(new PhotoListLoader(activity, height, width));
    }
}
