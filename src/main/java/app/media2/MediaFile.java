/*
 * Holds one status item with its file, name and url.
 */
package app.media2;

import java.io.File;

public final class MediaFile {
    public File file;
    public String name;
    public String url;
    public boolean isVideo;

    public MediaFile(File file, String name, String url) {
        this.file = file;
        this.name = name;
        this.url = url;
        // Case-sensitive check on the file name, so "clip.mp4" is a video but "clip.MP4" is not.
        this.isVideo = file.getName().endsWith(".mp4") ? true : false;
    }
}
