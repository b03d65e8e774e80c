/*
 * Rebuilds BigScreenPhotoActivity.mediaItems from the image files in
 * StatusFileUtils.businessStatusesDir, then posts a UI task through activity.handler. When the
 * folder listed at least one file, it posts PhotoAdapterRefresher; when the listing is null or
 * empty, it posts ViewUpdateTask with kind 0, which shows a toast.
 */
package app.listeners;

import android.util.Log;

import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.BigScreenPhotoActivity;

import java.io.File;
import java.util.Arrays;

import app.media2.MediaFile;
import app.media2.StatusFileUtils;

public final class ImageFilesLoader implements Runnable {
    public final BigScreenPhotoActivity activity;
    public final int height;
    public final int width;

    public ImageFilesLoader(BigScreenPhotoActivity activity, int height, int width) {
        this.activity = activity;
        this.height = height;
        this.width = width;
    }

    @Override
    public final void run() {
        BigScreenPhotoActivity activity = this.activity;
        int height = this.height;
        int width = this.width;
        File[] statusesList = StatusFileUtils.businessStatusesDir.listFiles();
        // Cleared before the emptiness check, so an empty or unlistable folder also leaves the
        // list empty.
        activity.mediaItems.clear();
        if (statusesList != null && statusesList.length > 0) {
            Arrays.sort(statusesList);
            for (File f : statusesList) {
                String name = f.getName();
                MediaFile currentStatus = new MediaFile(f, name, f.getAbsolutePath());
                // A .jpg is kept only when MediaFile does not flag it as video; .png and .jpeg
                // names are kept without that check. For example, a.jpg flagged as video is
                // skipped while b.png is added.
                if ((!currentStatus.isVideo && name.endsWith(".jpg")) || currentStatus.name.endsWith(".png") || currentStatus.name.endsWith(".jpeg")) {
                    Log.d("TAG", "AddgetImagesList: ");
                    activity.mediaItems.add(currentStatus);
                }
            }
            // Posted even when the filter kept nothing; the refresher then does nothing because
            // mediaItems is empty.
            activity.handler.post(new PhotoAdapterRefresher(activity, height, width));
            return;
        }
        activity.handler.post(new ViewUpdateTask(0, activity));
    }
}
