/*
 * Deletes the saved files picked in the gallery grid, after a one-second pause behind the
 * fragment's progress dialog. It reads the selection from the fragment's galleryAdapter and maps
 * each position to a MediaFile in savedItems. It then deletes that file and records its path in
 * the fragment's deletedPaths. The work runs through a Handler bound to the looper of the thread
 * that handled the click, so it all happens on that thread once the delay ends.
 */
package app.gallery;

import android.content.DialogInterface;
import android.media.MediaScannerConnection;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import app.media2.MediaFile;

import java.io.File;
import java.util.ArrayList;

/**
 * Positive answer of the delete dialog. It deletes the selected saved files, calls finish() on the
 * mode, then reruns onResume() to rebuild the list.
 */
public final class DeleteSavedFilesListener implements DialogInterface.OnClickListener {
    public final SavedGalleryFragment fragment;
    public final androidx.appcompat.view.ActionMode actionMode;

    public DeleteSavedFilesListener(SavedGalleryFragment fragment, androidx.appcompat.view.ActionMode actionMode) {
        this.fragment = fragment;
        this.actionMode = actionMode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The dialog stays up only for the fixed one-second delay below, and it is dismissed
        // before any file is touched.
        this.fragment.progressDialogHelper.progressDialog.show();
        (new Handler()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                DeleteSavedFilesListener.this.fragment.progressDialogHelper.progressDialog.dismiss();
                // The selection is read after the delay, so it is whatever the adapter holds when
                // the runnable fires, not when the button was pressed.
                DeleteSavedFilesListener.this.fragment.selectedPositions = DeleteSavedFilesListener.this.fragment.galleryAdapter.getSelectedItems();
                // deletedPaths is replaced on every run, so it only ever holds the paths of this
                // one deletion.
                DeleteSavedFilesListener.this.fragment.deletedPaths = new ArrayList();

                // Walks the selected positions from last to first: for positions [1, 4] the file
                // at 4 is handled before the one at 1, and deletedPaths ends up in that reversed
                // order.
                for (int i = DeleteSavedFilesListener.this.fragment.selectedPositions.size() - 1; i >= 0; --i) {
                    DeleteSavedFilesListener.this.fragment.deletedPaths.add(((MediaFile) DeleteSavedFilesListener.this.fragment.savedItems.get((Integer) DeleteSavedFilesListener.this.fragment.selectedPositions.get(i))).url);
                    File file = new File(((MediaFile) DeleteSavedFilesListener.this.fragment.savedItems.get((Integer) DeleteSavedFilesListener.this.fragment.selectedPositions.get(i))).url);
                    // Always the path added in this same pass.
                    String deletedPath = (String) DeleteSavedFilesListener.this.fragment.deletedPaths.get(DeleteSavedFilesListener.this.fragment.deletedPaths.size() - 1);

                    try {
                        // A path that no longer exists gets no toast, but the loop still carries
                        // on to the list update below.
                        if (file.exists()) {
                            if (file.delete()) {
                                file.delete();
                                // Tells the media scanner about the removed path so other gallery
                                // apps stop listing it.
                                MediaScannerConnection.scanFile(DeleteSavedFilesListener.this.fragment.getContext(), new String[]{deletedPath}, null, null);
                                // One toast per file, so deleting three files queues three toasts.
                                Toast.makeText(DeleteSavedFilesListener.this.fragment.getContext(), "File Deleted Successfully", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(DeleteSavedFilesListener.this.fragment.getContext(), "File Not Deleted", Toast.LENGTH_SHORT).show();
                            }
                        }

                        DeleteSavedFilesListener.this.fragment.savedItems.remove(deletedPath);
                        DeleteSavedFilesListener.this.fragment.galleryAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("error_message", e.getMessage());
                    }
                }

                // Runs only after every selected position has been processed.
                DeleteSavedFilesListener.this.actionMode.finish();
                // onResume() rereads the folder, so the list shows what actually remains on disk.
                DeleteSavedFilesListener.this.fragment.onResume();
            }
        }, 1000L);
    }
}
