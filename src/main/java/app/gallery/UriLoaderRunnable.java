/*
 * Lists one level of a document tree granted through the Storage Access Framework, appending the
 * matching entries to the fragment's statusList. It then posts PhotoSetupRunnable through the
 * fragment's handler. statusList is appended to without being cleared, so its owner has to provide
 * an empty list before each run.
 */
package app.gallery;

import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

import app.media2.AppPrefs;
import app.media2.MediaFile;

import java.io.File;

/**
 * Lists the granted WhatsApp Business tree URI off the main thread and collects its images, then
 * posts the grid setup. The list is also published for the viewer, which pages it.
 */
public final class UriLoaderRunnable implements Runnable {
    public final BusinessPhotosFragment fragment;
    public final Uri treeUri;

    public UriLoaderRunnable(BusinessPhotosFragment fragment, Uri treeUri) {
        this.fragment = fragment;
        this.treeUri = treeUri;
    }

    @Override
    public final void run() {
        for (DocumentFile documentFile : DocumentFile.fromTreeUri(this.fragment.requireContext(), this.treeUri).listFiles()) {
            String uri = documentFile.getUri().toString();
            // The suffix match is case-sensitive, as in the WhatsApp tab.
            if (uri.endsWith(".jpg") || uri.endsWith(".png") || uri.endsWith(".jpeg")) {
                // The File wraps the content URI string rather than a filesystem path, and url
                // keeps that same string.
                this.fragment.statusList.add(new MediaFile(new File(uri), documentFile.getName(), uri));
            }
        }
        // AppPrefs.selectedPaths refers to the same list object afterwards, so later changes to
        // statusList show up there too.
        AppPrefs.selectedPaths = this.fragment.statusList;
        this.fragment.handler.post(new PhotoSetupRunnable(this.fragment));
    }
}
