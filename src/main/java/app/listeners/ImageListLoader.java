/*
 * Runnable for BigScreenPhotoActivity that refills the activity's mediaItems from
 * StatusFileUtils.gbWhatsAppStatusesDir. It then posts a follow-up through the activity's handler:
 * PhotoListUpdater with the given height and width when files exist, or ViewSetupTask kind 0 when
 * the directory is missing or empty.
 */
package app.listeners;

import android.util.Log;

import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.BigScreenPhotoActivity;

import java.io.File;
import java.util.Arrays;

import app.media2.MediaFile;
import app.media2.StatusFileUtils;

public final class ImageListLoader implements Runnable {
    public final int height;
    public final BigScreenPhotoActivity activity;
    public final int width;

    public ImageListLoader(BigScreenPhotoActivity activity, int height, int width) {
        this.activity = activity;
        this.height = height;
        this.width = width;
    }

    @Override
    public final void run() {
        final BigScreenPhotoActivity activity = this.activity;
        final int height = this.height;
        final int width = this.width;
        final File[] files = StatusFileUtils.gbWhatsAppStatusesDir.listFiles();
        // The list is cleared before the directory check, so a missing or empty directory leaves
        // it empty.
        activity.mediaItems.clear();
        if (files != null && files.length > 0) {
            // Sorts by path name, so list order and the pages given to PhotoListUpdater follow
            // file names.
            Arrays.sort(files);
            for (File file : files) {
                String name = file.getName();
                MediaFile mediaFile = new MediaFile(file, name, file.getAbsolutePath());
                // Because && binds tighter than ||, the isVideo test only guards the .jpg case.
                // The .png and .jpeg checks add a file on their own, and every suffix check is
                // case-sensitive.
                if (!mediaFile.isVideo && name.endsWith(".jpg") || mediaFile.name.endsWith(".png") || mediaFile.name.endsWith(".jpeg")) {
                    Log.d("TAG", "AddgetImagesList: ");
                    activity.mediaItems.add(mediaFile);
                }
            }
            activity.handler.post(new PhotoListUpdater(activity, height, width));
            return;
        }
        activity.handler.post(new ViewSetupTask(0, activity));
    }
}
