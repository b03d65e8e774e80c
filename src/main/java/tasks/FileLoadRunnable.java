/*
 * Background half of the Business photo tab's load. It fills the fragment's statusList from the
 * folder, then posts a PhotoSetupRunnable to the fragment's handler so the views are built on the
 * main thread. statusList is written here off the main thread before the post, so the UI should
 * read it only once the setup runs.
 */
package tasks;

import app.gallery.BusinessPhotosFragment;
import app.gallery.PhotoSetupRunnable;
import app.media2.MediaFile;
import app.media2.StatusFileUtils;

import java.io.File;
import java.util.Arrays;

/**
 * Lists the WhatsApp Business statuses folder off the main thread, keeps the images in name
 * order, then posts the grid setup. The viewer lists the same folder with the same suffixes, so
 * a tapped position opens the same image.
 */
public final class FileLoadRunnable implements Runnable {
    public final int kind;
    public final BusinessPhotosFragment fragment;

    public FileLoadRunnable(int kind, BusinessPhotosFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // listFiles gives null for an unreadable folder; the grid setup then shows the empty
        // state.
        File[] files = StatusFileUtils.businessStatusesDir.listFiles();
        if (files != null) {
            // File sorts by path, so within one folder this is name order; e.g. a.jpg comes before
            // b.png.
            Arrays.sort(files);
            for (File file : files) {
                MediaFile status = new MediaFile(file, file.getName(), file.getAbsolutePath());
                String name = status.name;
                // Matches lower-case suffixes only, so A.JPG is skipped; the isVideo check also
                // drops any file MediaFile flags as a video.
                if ((name.endsWith(".jpg") || name.endsWith(".png") || name.endsWith(".jpeg")) && !status.isVideo) {
                    fragment.statusList.add(status);
                }
            }
        }
        // Posted even when nothing was added, so the setup runs for an empty folder too.
        fragment.handler.post(new PhotoSetupRunnable(fragment));
    }
}
