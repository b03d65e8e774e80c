/*
 * Runs when the user confirms a delete in the player. It closes the dialog, removes the current
 * item from the player's storage, deletes the file at the shared media path, and finishes the
 * activity.
 */
package app.ui.listeners;

import android.widget.Toast;

import app.data.AppConstants;
import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.InstaStories.MyViideoPlayerActivity;

/**
 * The player's delete confirmation: the target must be a MyViideoPlayerActivity.
 */
public final class DeleteCallbackHandler implements com.varunjohn1990.iosdialogs4android.IOSDialog.Listener {
    public final Object target;

    public DeleteCallbackHandler(Object target) {
        this.target = target;
    }

    @Override
    public final void onClick(com.varunjohn1990.iosdialogs4android.IOSDialog dialog) {
        MyViideoPlayerActivity myViideoPlayerActivity = (MyViideoPlayerActivity) this.target;
        // Called statically rather than on the passed dialog, and first, so the prompt closes even
        // if the steps below fail.
        com.varunjohn1990.iosdialogs4android.IOSDialog.dismiss();
        try {
            myViideoPlayerActivity.storage.remove(AppConstants.currentItem);
            myViideoPlayerActivity.deleteVideoFile(AppConstants.mediaPath);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(myViideoPlayerActivity, "Please try again", Toast.LENGTH_SHORT).show();
        }
        // Runs on success and on failure, so after a failed attempt the toast appears while the
        // player closes.
        myViideoPlayerActivity.finish();
    }
}
