/*
 * Runnable whose taskType selects the job. Type 0 lists StatusFileUtils.businessStatusesDir and
 * sorts the files. It refills a VideoStatusFragment's items with only the entries MediaFile marks
 * as video, then posts VideoGridSetupTask to that fragment's handler. If listing returns null, it
 * posts ShowBusinessVideosHelperTask instead. Any other type hides the helper card reached through
 * a VideoListUpdater.
 */
package app.gallery;

import android.view.View;

import app.media2.MediaFile;
import app.media2.StatusFileUtils;

import java.io.File;
import java.util.Arrays;

public final class ScanFilesTask implements Runnable {
    public final Object target;
    public final int taskType;

    @Override
    public final void run() {
        File[] files;
        switch (taskType) {
        case 0:
            VideoStatusFragment frag = (VideoStatusFragment) target;

            files = StatusFileUtils.businessStatusesDir.listFiles();
            // The list is cleared before the null check, so a failed listing leaves it empty.
            frag.items.clear();

            if (files != null) {
                try {
                    // File sorts by pathname, so items follow name order within the folder.
                    Arrays.sort(files);
                    for (File file : files) {
                        MediaFile mediaFile = new MediaFile(file, file.getName(), file.getAbsolutePath());
                        if (mediaFile.isVideo) {
                            frag.items.add(mediaFile);
                        }
                    }
                    frag.handler.post(new VideoGridSetupTask(frag));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                frag.handler.post(new ShowBusinessVideosHelperTask(0, frag));
            }
            break;
        default:
            VideoListUpdater updater = (VideoListUpdater) target;
            updater.scanTask.fragment.helperCard.setVisibility(View.GONE);
            break;
        }
    }

    public ScanFilesTask(int taskType, Object target) {
        this.taskType = taskType;
        this.target = target;
    }
}
