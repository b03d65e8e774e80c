/*
 * Scans the fragment's savedDir on whatever thread runs it and hands the result back through the
 * fragment's handler. savedItems is cleared first and then refilled in sorted file order.
 * AppPrefs.mediaFiles is then set to that same list object, so both names refer to one list.
 */
package app.gallery;

import app.listeners.ViewSetupTask;
import app.media2.AppPrefs;
import app.media2.MediaFile;

import java.io.File;
import java.util.Arrays;

/**
 * Runs on a worker thread. Lists the saved folder into savedItems, publishes that list as
 * AppPrefs.mediaFiles (the list ImagesGalleryActivity pages through), then posts the grid setup, or
 * the no-data layout when the folder is empty.
 */
public final class FileScanRunnable implements Runnable {
    public final SavedGalleryFragment fragment;

    public FileScanRunnable(SavedGalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        File[] files = fragment.savedDir.listFiles();
        fragment.savedItems.clear();
        if (files != null && files.length > 0) {
            // Arrays.sort on File compares pathnames, so the grid follows the file names in
            // lexicographic order.
            Arrays.sort(files);
            for (File file : files) {
                // Folders and other file types are skipped; the match is case-sensitive.
                String path = file.getAbsolutePath();
                if (path.endsWith(".jpeg") || path.endsWith(".jpg") || path.endsWith(".png") || path.endsWith(".mp4")) {
                    fragment.savedItems.add(new MediaFile(file, file.getName(), path));
                }
            }
            AppPrefs.mediaFiles = fragment.savedItems;
            fragment.handler.post(new ViewSetupTask(1, fragment));
        } else {
            // Taken when listFiles() returns null or an empty array. A folder that holds only
            // skipped file types still takes the grid branch, with an empty list.
            fragment.handler.post(new FileLoaderTask(1, fragment));
        }
    }
}
