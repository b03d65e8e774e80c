package app.listeners;

import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.BigScreenPhotoActivity;

/**
 * Does no work itself. It re-posts a PhotoListRefresher to the activity's handler, so the refresh
 * runs in a later message, never inline.
 */
public final class PhotoListPoster implements Runnable {
    public final BigScreenPhotoActivity activity;
    public final int page;
    public final int mode;

    public PhotoListPoster(BigScreenPhotoActivity activity, int page, int mode) {
        this.activity = activity;
        this.page = page;
        this.mode = mode;
    }

    @Override
    public final void run() {
        BigScreenPhotoActivity activity = this.activity;
        int page = this.page;
        int mode = this.mode;
        activity.handler.post(new PhotoListRefresher(activity, page, mode));
    }
}
