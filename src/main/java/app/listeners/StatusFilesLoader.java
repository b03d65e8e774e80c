/*
 * Reads the image files in StatusFileUtils.whatsAppStatusesDir into
 * BigScreenPhotoActivity.mediaItems, sorted by path. It then posts PhotoAdapterRefreshTask to the
 * activity handler to show them. When the folder is empty or cannot be listed, it instead posts
 * MultiTaskRunnable with kind 0 and the activity.
 */
package app.listeners;

import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.BigScreenPhotoActivity;

import java.io.File;
import java.util.Arrays;

import app.media2.MediaFile;
import app.media2.StatusFileUtils;

public final class StatusFilesLoader implements Runnable {
    public final BigScreenPhotoActivity activity;
    public final int height;
    public final int width;

    public StatusFilesLoader(BigScreenPhotoActivity activity, int height, int width) {
        this.activity = activity;
        this.height = height;
        this.width = width;
    }

    @Override
    public final void run() {
        BigScreenPhotoActivity activity = this.activity;
        int height = this.height;
        int width = this.width;
        File[] statusesList = StatusFileUtils.whatsAppStatusesDir.listFiles();
        // Emptied first, so no stale items remain whatever the listing returns.
        activity.mediaItems.clear();
        if (statusesList != null && statusesList.length > 0) {
            // File.compareTo orders by path name, so the pager order follows file names.
            Arrays.sort(statusesList);
            for (File f : statusesList) {
                String name = f.getName();
                MediaFile currentStatus = new MediaFile(f, name, f.getAbsolutePath());
                // Keeps a .jpg only when isVideo is false, but keeps .png and .jpeg regardless of
                // that flag.
                if ((!currentStatus.isVideo && name.endsWith(".jpg")) || currentStatus.name.endsWith(".png") || currentStatus.name.endsWith(".jpeg")) {
                    activity.mediaItems.add(currentStatus);
                }
            }
            // Posted even when the filter kept nothing; the task then skips the empty list.
            activity.handler.post(new PhotoAdapterRefreshTask(activity, height, width));
            return;
        }
        activity.handler.post(new MultiTaskRunnable(0, activity));
    }
}
