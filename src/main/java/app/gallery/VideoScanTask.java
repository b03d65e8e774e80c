/*
 * Lists the files in the document tree at uri and adds each video-looking entry to fragment.items
 * as a MediaFile whose url is the document's content uri. It then posts VideoListUpdater on the
 * fragment's handler.
 */
package app.gallery;

import android.net.Uri;
import android.util.Log;

import java.io.File;

import androidx.documentfile.provider.DocumentFile;

import app.media2.MediaFile;

public final class VideoScanTask implements Runnable {
    public final WappVideosFragment fragment;

    public final Uri uri;

    @Override
    public void run() {
        DocumentFile[] documents = DocumentFile.fromTreeUri(this.fragment.getContext(), this.uri).listFiles();
        for (DocumentFile document : documents) {
            // The match is a case-sensitive suffix test on the whole uri string: ".3GPP" and
            // ".3gp" match, but ".MP4" does not.
            if (document.getUri().toString().endsWith(".mp4") || document.getUri().toString().endsWith(".3GPP") || document.getUri().toString().endsWith(".3gp") || document.getUri().toString().endsWith(".mkv") || document.getUri().toString().endsWith(".webm") || document.getUri().toString().endsWith(".avi")) {
                this.fragment.statusPath = document.getUri().toString();
                Log.d("lolo", new StringBuilder().append("run: ").append(this.fragment.statusPath).toString());
                // folderName is statusPath with that substring removed; the File built from it
                // goes into the MediaFile, while the url stays the content uri.
                fragment.folderName = fragment.statusPath.replace("/Android/media/com.whatsapp", "");
                File statusFile = new File(this.fragment.folderName);
                Log.d("lolo", new StringBuilder().append("run2: ").append(statusFile.getPath()).toString());
                MediaFile mediaFile = new MediaFile(statusFile, document.getName(), this.fragment.statusPath);
                // items is only appended to here, so running the scan twice on the same list adds
                // each video twice unless the list is emptied first.
                this.fragment.items.add(mediaFile);
            }
        }
        fragment.handler.post(new VideoListUpdater(this));
    }

    public VideoScanTask(WappVideosFragment fragment, Uri uri) {
        this.fragment = fragment;
        this.uri = uri;
    }
}
