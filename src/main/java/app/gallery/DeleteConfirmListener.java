/*
 * Handles the Yes button of GbStatusFragment's delete dialog: it dismisses the dialog, shows the
 * fragment's progress dialog and waits one second. It then gathers the url of each selected item
 * into the fragment's selectedPaths and deletes those files. Finally it finishes the action mode
 * and calls the fragment's onResume to reload the list.
 */
package app.gallery;

import android.content.DialogInterface;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.view.ActionMode;

import java.io.File;
import java.util.ArrayList;

public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final GbStatusFragment fragment;

    public final ActionMode actionMode;


    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();

        this.fragment.progressDialogHelper.progressDialog.show();
        (new Handler()).postDelayed(new Runnable() {
            @Override
            public void run() {
                fragment.progressDialogHelper.progressDialog.dismiss();
                fragment.selectedIndexes = fragment.selectionController.getSelectedItems();
                fragment.selectedPaths = new ArrayList();

                // Indexes are read from last to first, so a selection of [0, 3] gives paths
                // [items[3].url, items[0].url]; the order does not affect the deletes.
                int index = fragment.selectedIndexes.size();

                while (true) {
                    --index;
                    if (index < 0) {
                        try {
                            int pathIndex=0;
                            while (true) {
                                int pathCount = fragment.selectedPaths.size();
                                if (pathIndex>=pathCount) {
                                    break;
                                }

                                (new File((String) fragment.selectedPaths.get(pathIndex))).delete();
                                pathIndex++;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("error_message", e.getMessage());
                        }

                        // Finishing here runs onDestroyActionMode, which nulls
                        // fragment.actionMode, so onResume then finds no mode to finish.
                        actionMode.finish();
                        fragment.onResume();
                        break;
                    }

                    fragment.selectedPaths.add(fragment.items.get((Integer) fragment.selectedIndexes.get(index)).url);
                }
            }
        }, 1000L);
    }

    public DeleteConfirmListener(GbStatusFragment gbFragment, ActionMode actionMode) {
        this.fragment = gbFragment;
        this.actionMode = actionMode;
    }
}
