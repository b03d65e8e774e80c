/*
 * Loads GbStatusFragment's list, normally on a background thread. It clears items, refills them in
 * sorted order with the .jpg and .mp4 files from saveDirectory, and posts either
 * ShowGbEmptyStateTask or ViewUpdateTask to the fragment's handler. items is rewritten here while
 * views read it later on the handler's thread, so nothing else should use the list during the
 * scan.
 */
package app.gallery;

import app.media2.MediaFile;

import app.listeners.ViewUpdateTask;

import java.io.File;
import java.util.Arrays;

public final class StatusFilesLoader implements Runnable {
    public StatusFilesLoader(GbStatusFragment fragment) {
        this.fragment = fragment;
    }

    public final GbStatusFragment fragment;

    @Override
    public void run() {
        // A missing or unreadable directory yields null and is handled like an empty one.
        File[] files = fragment.saveDirectory.listFiles();
        fragment.items.clear();
        if (files != null && files.length > 0) {
            Arrays.sort(files);
            int count = files.length;
            for (int index = 0; index < count; index++) {
                File file = files[index];
                if (file.getAbsolutePath().endsWith(".jpg") || file.getAbsolutePath().endsWith(".mp4")) {
                    MediaFile mediaFile = new MediaFile(file, file.getName(), file.getAbsolutePath());
                    fragment.items.add(mediaFile);
                }
            }
            // A folder with none of those files shows the empty state as well.
            fragment.handler.post(fragment.items.isEmpty() ? new ShowGbEmptyStateTask(0, fragment) : new ViewUpdateTask(1, fragment));
        } else {
            fragment.handler.post(new ShowGbEmptyStateTask(0, fragment));
        }
    }
}
