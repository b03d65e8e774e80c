/*
 * Handles the confirm button of BusinessStatusFragment's delete dialog. It dismisses the dialog
 * and shows the fragment's progress dialog for 700 ms, then deletes each selected file from disk.
 * Selection positions come from the fragment's selectionController and are walked from last to
 * first. Each existing file that deletes is passed to the media scanner, and a toast reports the
 * outcome per file. Afterwards the action mode is finished and the fragment's onResume reloads the
 * list.
 */
package app.gallery;

import android.content.DialogInterface;
import android.media.MediaScannerConnection;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.view.ActionMode;

import java.io.File;
import java.util.ArrayList;

public final class DeleteFilesClickListener implements DialogInterface.OnClickListener {

    public final BusinessStatusFragment businessStatusFragment;
    public final ActionMode actionMode;

    /**
     * actionMode is finished once the delete work ends, whatever happened to the individual files.
     */
    public DeleteFilesClickListener(BusinessStatusFragment businessStatusFragment, ActionMode actionMode) {
        this.businessStatusFragment = businessStatusFragment;
        this.actionMode = actionMode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        businessStatusFragment.progressDialogHelper.progressDialog.show();
        // new Handler() binds to this thread's looper, so the delayed runnable runs on this same
        // thread and can touch views and show toasts.
        final Handler handler = new Handler();
        // The 700 ms delay lets the progress dialog appear before the deletion work, which runs on
        // this thread.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                businessStatusFragment.progressDialogHelper.progressDialog.dismiss();
                try {
                    // selectedIndexes holds positions into items.
                    if (businessStatusFragment.selectionController.getSelectedItems().size() > 0) {
                        businessStatusFragment.selectedIndexes = businessStatusFragment.selectionController.getSelectedItems();
                        businessStatusFragment.selectedPaths = new ArrayList<>();
                        // Walking backwards handles the last stored position first. For example,
                        // selections stored as [1, 4] give selectedPaths [path of 4, path of 1].
                        for (int i = businessStatusFragment.selectedIndexes.size() - 1; i >= 0; i--) {
                            businessStatusFragment.selectedPaths.add(businessStatusFragment.items.get(businessStatusFragment.selectedIndexes.get(i)).url);
                            File file = new File(businessStatusFragment.items.get(businessStatusFragment.selectedIndexes.get(i)).url);
                            // the path just added for this file
                            int lastPath = businessStatusFragment.selectedPaths.size() - 1;

                            try {

                                // A missing file gets no toast and no scan, but the removal and
                                // notify steps below still run.
                                if (file.exists()) {
                                    if (file.delete()) {
                                        file.delete();
                                        MediaScannerConnection.scanFile(
                                                businessStatusFragment.getContext(),
                                                new String[] { businessStatusFragment.selectedPaths.get(lastPath) }, null, null);
                                        Toast.makeText(businessStatusFragment.getContext(), "File Deleted Successfully", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(businessStatusFragment.getContext(), "File Not Deleted", Toast.LENGTH_SHORT).show();
                                    }
                                }

                                businessStatusFragment.items.remove(businessStatusFragment.selectedPaths.get(lastPath));
                                businessStatusFragment.selectionController.notifyDataSetChanged();
                            } catch (Exception e) {
                                e.printStackTrace();
                                Log.e("error_message", e.getMessage());

                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                actionMode.finish();
                // onResume is called directly to rebuild the fragment's list after the deletions.
                businessStatusFragment.onResume();
            }
        }, 700);
    }

}
