/*
 * Fills a fragment's list from disk, or shows an empty layout, depending on mode. Mode 0 treats
 * host as a BusinessStatusFragment: it lists saveDirectory, keeps files whose absolute path ends
 * in .jpeg, .jpg, .png or .mp4, publishes the list to AppPrefs.mediaFiles and posts a show task to
 * the fragment's handler. Any other mode casts host to SavedGalleryFragment and makes its
 * noDataLayout visible. That touches a view, so that mode needs the main thread.
 */
package app.gallery;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.media2.AppPrefs;
import app.media2.MediaFile;

import tasks.ShowNoItemsTask;
import tasks.ShowItemsTask;

import java.io.File;
import java.util.Arrays;

public final class FileLoaderTask implements Runnable {
    public final int mode;
    public final Fragment host;

    public FileLoaderTask(int mode, Fragment host) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        String jpegSuffix = ".jpeg";
        String jpgSuffix = ".jpg";
        switch (mode) {
            case 0:
                BusinessStatusFragment fragment = (BusinessStatusFragment) this.host;
                try {
                    // listFiles returns null for a missing or unreadable directory. That case and
                    // an empty folder both post ShowNoItemsTask.
                    File[] files = fragment.saveDirectory.listFiles();
                    fragment.items.clear();
                    if (files != null && files.length > 0) {
                        Arrays.sort(files);
                        int count = files.length;
                        for (int index = 0; index < count; index++) {
                            File file = files[index];
                            // The suffix checks are case-sensitive, so photo.JPG is skipped.
                            if (file.getAbsolutePath().endsWith(jpegSuffix) || file.getAbsolutePath().endsWith(jpgSuffix) || file.getAbsolutePath().endsWith(".png") || file.getAbsolutePath().endsWith(".mp4")) {
                                MediaFile mediaFile = new MediaFile(file, file.getName(), file.getAbsolutePath());
                                fragment.items.add(mediaFile);
                            }
                        }
                        if (fragment.items != null) {
                            AppPrefs.mediaFiles = fragment.items;
                        }
                        // A folder that holds only other file types still posts ShowItemsTask,
                        // with an empty items list.
                        fragment.handler.post(new ShowItemsTask(1, fragment));
                    } else {
                        fragment.handler.post(new ShowNoItemsTask(1, fragment));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            default:
                ((SavedGalleryFragment) this.host).noDataLayout.setVisibility(View.VISIBLE);
                return;
        }
    }
}
