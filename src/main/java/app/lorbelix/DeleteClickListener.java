/*
 * Deletes a file when a confirmation dialog's button is clicked. It first asks the media scanner
 * to scan the file's path and then deletes the file. The dialog is dismissed whatever the outcome,
 * and a toast reports the result. Only a successful delete also reports TRUE through the
 * fragment's deleteCallback.
 */
package app.lorbelix;

import android.app.AlertDialog;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.view.View;
import android.widget.Toast;

import java.io.File;

public final class DeleteClickListener implements View.OnClickListener{
    public final StatusPreviewFragment fragment;
    public final File file;
    public final AlertDialog dialog;

    public DeleteClickListener(StatusPreviewFragment fragment, File file, AlertDialog dialog) {
        this.fragment = fragment;
        this.file = file;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        try {
            // A failure while starting the scan is only logged, and the delete below still runs.
            MediaScannerConnection.scanFile(fragment.getActivity(), new String[]{file.getAbsolutePath()}, null, new ScanCompletedListener());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The callback and the success toast follow only a delete that returned true.
        if (!file.delete()) {
            dialog.dismiss();
            // The failure toast uses the clicked view's context, so it does not depend on
            // fragment.context being set.
            Toast.makeText(v.getContext(), "File Not Deleted", Toast.LENGTH_SHORT).show();
            return;
        }
        dialog.dismiss();
        fragment.deleteCallback.onDeleted(Boolean.TRUE);
        Context context = fragment.context;
        if (context != null) {
            Toast.makeText(context, "File deleted successfully.", Toast.LENGTH_SHORT).show();
        }
    }
}
