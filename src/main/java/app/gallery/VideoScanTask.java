package app.gallery;

import android.net.Uri;
import android.util.Log;

import java.io.File;

import androidx.documentfile.provider.DocumentFile;

import app.media2.AppPrefs;
import app.media2.MediaFile;

/**
 * Scans a document tree URI for video files and appends each match to the fragment's items.
 * Afterwards the list update is posted through the fragment's handler.
 */
public final class VideoScanTask implements Runnable {
    public final WappVideosFragment fragment;

    public final Uri uri;

    @Override
    public void run() {
        DocumentFile[] documents = DocumentFile.fromTreeUri(this.fragment.getContext(), this.uri).listFiles();
        for (DocumentFile document : documents) {
            DocumentFile file = document;
            // Matching is case-sensitive on the URI string, so ".3GPP" and ".3gp" match but ".MP4"
            // does not.
            if (file.getUri().toString().endsWith(".mp4") || file.getUri().toString().endsWith(".3GPP") || file.getUri().toString().endsWith(".3gp") || file.getUri().toString().endsWith(".mkv") || file.getUri().toString().endsWith(".webm") || file.getUri().toString().endsWith(".avi")) {
                this.fragment.statusPath = file.getUri().toString();
                Log.d("lolo", new StringBuilder().append("run: ").append(this.fragment.statusPath).toString());
                WappVideosFragment target = this.fragment;
                // The path text drops every "/Android/media/com.whatsapp" occurrence, and the File
                // below is built from that text.
                target.folderName = target.statusPath.replace("/Android/media/com.whatsapp", "");
                String folderName = this.fragment.folderName;
                String prefix = AppPrefs.waPrefix;
                File statusFile = new File(this.fragment.folderName);
                Log.d("lolo", new StringBuilder().append("run2: ").append(statusFile.getPath()).toString());
                MediaFile mediaFile = new MediaFile(statusFile, document.getName(), this.fragment.statusPath);
                this.fragment.items.add(mediaFile);
            }
        }
        // This is posted once after the loop, even when nothing matched, so the empty case is
        // handled too.
        fragment.handler.post(new VideoListUpdater(this));
    }

    public VideoScanTask(WappVideosFragment fragment, Uri uri) {
        this.fragment = fragment;
        this.uri = uri;
    }
}
