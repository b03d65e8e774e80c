/*
 * The listing and filtering both finish on this worker thread before anything is posted, so the
 * grid setup always starts with mediaList already filled.
 */
package app.tasks;

import java.io.File;
import java.util.Arrays;

import app.gallery.FileFilterTask;
import app.gallery.PhotoGridSetupTask;
import app.gallery.ShowOpenWhatsAppRunnable;
import app.gallery.StatusPhotoFragment;
import app.media2.StatusFileUtils;

/**
 * Runs on a worker thread. Lists the WhatsApp statuses folder into the fragment's mediaList, then
 * posts the grid setup, or the "open WhatsApp" prompt when the folder is empty or unreadable.
 */
public final class LoadStatusTask implements Runnable {
    public final int kind;
    public final StatusPhotoFragment fragment;

    public LoadStatusTask(int kind, StatusPhotoFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // listFiles returns null when the folder is missing or cannot be read, and that case takes
        // the same branch as an empty folder.
        File[] files = StatusFileUtils.whatsAppStatusesDir.listFiles();
        if (files != null && files.length > 0) {
            // Files sort by path name, the same order the viewer uses.
            Arrays.sort(files);
            new FileFilterTask(fragment, files, 0).run();
            // Posting through the fragment's handler moves the view work off this worker thread.
            fragment.handler.post(new PhotoGridSetupTask(fragment));
        } else {
            fragment.handler.post(new ShowOpenWhatsAppRunnable(fragment));
        }
    }
}
