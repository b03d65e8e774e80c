package app.gallery;

import android.content.DialogInterface;
import android.media.MediaScannerConnection;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.view.ActionMode;

import java.io.File;
import java.util.ArrayList;

/**
 * Deletes the selected files after confirmation. Work starts 700 ms after the progress dialog
 * appears, and the dialog is dismissed before any file is touched.
 */
public final class DeleteFilesClickListener implements DialogInterface.OnClickListener {

    public final BusinessStatusFragment businessStatusFragment;
    public final ActionMode actionMode;

    public DeleteFilesClickListener(BusinessStatusFragment businessStatusFragment, ActionMode actionMode) {
        this.businessStatusFragment = businessStatusFragment;
        this.actionMode = actionMode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        businessStatusFragment.galleryAdapter.progressDialog.show();
        final Handler mh = new Handler();
        mh.postDelayed(new Runnable() {
            @Override
            public void run() {
                businessStatusFragment.galleryAdapter.progressDialog.dismiss();
                try {
                    businessStatusFragment.selectionController.getSelectedItems();
                    // nameList holds positions into items, not names.
                    if (businessStatusFragment.selectionController.getSelectedItems().size() > 0) {
                        businessStatusFragment.nameList = businessStatusFragment.selectionController.getSelectedItems();
                        businessStatusFragment.pathList = new ArrayList<>();
                        // Walks the selected positions from last to first. An error on one file is
                        // logged and the loop moves on to the next.
                        for (int i = businessStatusFragment.nameList.size() - 1; i >= 0; i--) {
                            businessStatusFragment.pathList.add(businessStatusFragment.items.get(businessStatusFragment.nameList.get(i)).url);
                            File file = new File(businessStatusFragment.items.get(businessStatusFragment.nameList.get(i)).url);
                            // the path just added for this file
                            int lastPath = businessStatusFragment.pathList.size() - 1;

                            try {

                                // Files that are already missing get no delete attempt and no
                                // toast.
                                if (file.exists()) {
                                    if (file.delete()) {
                                        file.delete();
                                        // Rescanning the deleted path lets the media store drop
                                        // its entry.
                                        MediaScannerConnection.scanFile(
                                                businessStatusFragment.getContext(),
                                                new String[] { businessStatusFragment.pathList.get(lastPath) }, null, null);
                                        Toast.makeText(businessStatusFragment.getContext(), "File Deleted Successfully", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(businessStatusFragment.getContext(), "File Not Deleted", Toast.LENGTH_SHORT).show();
                                    }
                                }

                                businessStatusFragment.items.remove(businessStatusFragment.pathList.get(lastPath));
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

                // Runs even if the loop failed, so the selection always closes and onResume
                // reloads the list.
                actionMode.finish();
                businessStatusFragment.onResume();
            }
        }, 700);
    }

}
