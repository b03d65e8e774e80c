/*
 * A Runnable whose work depends on taskType, and target must be the matching object or the cast
 * throws ClassCastException. Type 0 hides the helper card of a PhotoSetupRunnable's fragment. Any
 * other value rescans StatusFileUtils.whatsAppStatusesDir into a WappVideosFragment's items,
 * keeping only entries MediaFile marks as video. It then posts VideosLoadedTask, or posts
 * ShowOpenWhatsAppButtonTask when the folder cannot be listed.
 */
package app.gallery;

import android.view.View;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import app.media2.MediaFile;
import app.media2.StatusFileUtils;

public final class GalleryTask implements Runnable {
    public final int taskType;
    public final Object target;

    @Override
    public void run() {
        switch (this.taskType) {
            case 0:
                PhotoSetupRunnable photoSetup = (PhotoSetupRunnable) this.target;
                photoSetup.fragment.helperCard.setVisibility(View.GONE);
                return;
            default:
                WappVideosFragment videosFragment = (WappVideosFragment) this.target;

                // listFiles returns null when the folder is missing or unreadable, and that case
                // posts ShowOpenWhatsAppButtonTask.
                File[] files = StatusFileUtils.whatsAppStatusesDir.listFiles();
                // items is cleared before the null check, so an unreadable folder also leaves the
                // list empty.
                videosFragment.items.clear();

                if (files != null) {
                    // File's natural order compares path names, so videos are added in name order;
                    // for example a.mp4 comes before b.mp4.
                    Arrays.sort(files);

                    if (files.length > 0) {
                        Arrays.sort(files);
                        int count = files.length;
                        int index = 0;
                        while (index < count) {

                            File file = files[index];
                            MediaFile mediaFile = new MediaFile(file, file.getName(), file.getAbsolutePath());

                            // Non-video files are skipped, so a folder holding only images still
                            // posts VideosLoadedTask, with an empty list.
                            boolean isVideo = mediaFile.isVideo;
                            ArrayList items = videosFragment.items;
                            if (isVideo) {
                                items.add(mediaFile);
                            }
                            ++index;
                        }
                        videosFragment.handler.post(new VideosLoadedTask(videosFragment));
                    } else {
                        // An empty folder gets an empty grid in place of the old one, with the
                        // helper shown over it.
                        videosFragment.handler.post(new VideosLoadedTask(videosFragment));
                    }
                } else {

                    videosFragment.handler.post(new ShowOpenWhatsAppButtonTask(videosFragment));
                }
                return;

        }
    }

    public GalleryTask(int taskType, Object target) {
        this.taskType = taskType;
        this.target = target;
    }
}
