/*
 * Shows a confirmation dialog in the video player before deleting. The positive button hands off
 * to DeleteCallbackHandler, which removes the item and finishes the player, and the negative
 * button only dismisses and swallows any error.
 */
package app.ui.listeners;

import android.view.View;

import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.InstaStories.MyViideoPlayerActivity;

public final class VideoDeleteClickListener implements View.OnClickListener {
    public final MyViideoPlayerActivity activity;

    public VideoDeleteClickListener(MyViideoPlayerActivity myViideoPlayerActivity) {
        this.activity = myViideoPlayerActivity;
    }

    @Override
    public final void onClick(View v) {
        MyViideoPlayerActivity myViideoPlayerActivity = this.activity;
        com.varunjohn1990.iosdialogs4android.IOSDialog dialog = new com.varunjohn1990.iosdialogs4android.IOSDialog(myViideoPlayerActivity);
        dialog.title = "Delete Video";
        dialog.message = "Are you want to delete item?";
        dialog.positiveButtonText = "Yeah, sure";
        dialog.negativeButtonText = "No Thanks";
        dialog.cancelable = true;
        dialog.positiveClickListener = new DeleteCallbackHandler(myViideoPlayerActivity);
        dialog.negativeClickListener = new SafeDismissDialogAction();
        // show() is the last step, so every field is set before the dialog appears, and each click
        // builds a new dialog.
        dialog.show();
    }
}
