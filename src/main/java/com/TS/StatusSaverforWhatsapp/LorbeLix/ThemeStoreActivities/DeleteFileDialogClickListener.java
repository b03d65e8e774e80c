/*
 * Deletes a saved video once its delete dialog is confirmed. The File built from path is removed,
 * the media scanner is told about it, and a toast reports the outcome. Then the dialog and the
 * VideoGalleryActivity held by listener are closed.
 */
package com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import java.io.File;

/**
 * Yes of the saved-video delete dialog: deletes the file at path and closes the viewer.
 */
public final class DeleteFileDialogClickListener implements DialogInterface.OnClickListener {
    public final DeleteConfirmListener listener;
    public final String path;

    public DeleteFileDialogClickListener(DeleteConfirmListener listener, String path) {
        this.listener = listener;
        this.path = path;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        VideoGalleryActivity activity = listener.activity;
        File file = new File(path);
        // File.delete returns false rather than throwing when the file is missing or cannot be
        // removed, and that result picks the failure toast.
        if (file.delete()) {
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            mediaScanIntent.setData(Uri.fromFile(file));
            activity.sendBroadcast(mediaScanIntent);
            Toast.makeText(activity.getApplicationContext(), "File deleted successfully.", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity.getApplicationContext(), "Something went wrong.", Toast.LENGTH_SHORT).show();
        }
        // Both steps run whatever the outcome, so the viewer closes even when nothing was deleted.
        dialog.dismiss();
        activity.finish();
    }
}
