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
public final class DeleteConfirmListener2 implements DialogInterface.OnClickListener {
    public final SavedGalleryFragment fragment;
    public final androidx.appcompat.view.ActionMode actionMode;

    public DeleteConfirmListener2(SavedGalleryFragment fragment, androidx.appcompat.view.ActionMode actionMode) {
        this.fragment = fragment;
        this.actionMode = actionMode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.fragment.savedAdapter.progressDialog.show();
        (new Handler()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                DeleteConfirmListener2.this.fragment.savedAdapter.progressDialog.dismiss();
                DeleteConfirmListener2.this.fragment.selectedPositions = DeleteConfirmListener2.this.fragment.galleryAdapter.getSelectedItems();
                DeleteConfirmListener2.this.fragment.deletedPaths = new ArrayList();

                for (int i = DeleteConfirmListener2.this.fragment.selectedPositions.size() - 1; i >= 0; --i) {
                    DeleteConfirmListener2.this.fragment.deletedPaths.add(((MediaFile) DeleteConfirmListener2.this.fragment.savedItems.get((Integer) DeleteConfirmListener2.this.fragment.selectedPositions.get(i))).url);
                    File file = new File(((MediaFile) DeleteConfirmListener2.this.fragment.savedItems.get((Integer) DeleteConfirmListener2.this.fragment.selectedPositions.get(i))).url);
                    // Always the path added in this same pass.
                    String deletedPath = (String) DeleteConfirmListener2.this.fragment.deletedPaths.get(DeleteConfirmListener2.this.fragment.deletedPaths.size() - 1);

                    try {
                        if (file.exists()) {
                            if (file.delete()) {
                                file.delete();
                                // Tells the media scanner about the removed path so other gallery
                                // apps stop listing it.
                                MediaScannerConnection.scanFile(DeleteConfirmListener2.this.fragment.getContext(), new String[]{deletedPath}, null, null);
                                Toast.makeText(DeleteConfirmListener2.this.fragment.getContext(), "File Deleted Successfully", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(DeleteConfirmListener2.this.fragment.getContext(), "File Not Deleted", Toast.LENGTH_SHORT).show();
                            }
                        }

                        DeleteConfirmListener2.this.fragment.savedItems.remove(deletedPath);
                        DeleteConfirmListener2.this.fragment.galleryAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("error_message", e.getMessage());
                    }
                }

                DeleteConfirmListener2.this.actionMode.finish();
                // onResume() rereads the folder, so the list shows what actually remains on disk.
                DeleteConfirmListener2.this.fragment.onResume();
            }
        }, 1000L);
    }
}
