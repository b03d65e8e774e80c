package app.gallery;

import android.content.ComponentCallbacks;

import app.media2.MediaFile;

import java.io.File;

/**
 * taskType 0 adds image files from an array to a StatusPhotoFragment's list. Any other value
 * does nothing.
 */
public final class FileFilterTask implements Runnable {
    public final ComponentCallbacks callbacks;
    public final Object target;
    public final int taskType;

    @Override
    public final void run() {
        switch (taskType) {
        case 0:
            StatusPhotoFragment frag = (StatusPhotoFragment) callbacks;
            File[] files = (File[]) target;

            int count = files.length;
            int index = 0;

            while (index < count) {
                File file = files[index];
                String name = file.getName();
                MediaFile mediaFile = new MediaFile(file, name, file.getAbsolutePath());
                // Keeps only ".jpg", ".png" and ".jpeg" names that MediaFile does not mark as video.
                // Matching is case-sensitive, so "x.JPG" is skipped.
                if ((name.endsWith(".jpg") || mediaFile.name.endsWith(".png") || name.endsWith(".jpeg")) && !mediaFile.isVideo) {
                    frag.mediaList.add(mediaFile);
                }

                ++index;
            }
            break;
        default:
            break;
        }
    }

    public FileFilterTask(ComponentCallbacks callbacks, Object target, int taskType) {
        this.taskType = taskType;
        this.callbacks = callbacks;
        this.target = target;
    }
}
