package app.ui.listeners;

import android.view.View;

import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.InstaStories.MyViideoPlayerActivity;

/**
 * Asks for confirmation before deleting the player's video. It wires DeleteCallbackHandler and
 * SafeDismissDialogAction to the dialog, as the thumbnail screen does with its own pair.
 */
public final class VideoDeleteClickListener implements View.OnClickListener {
    public final MyViideoPlayerActivity activity;

    public VideoDeleteClickListener(MyViideoPlayerActivity myViideoPlayerActivity) {
        this.activity = myViideoPlayerActivity;
    }

    @Override
    public final void onClick(View v) {
        MyViideoPlayerActivity myViideoPlayerActivity = this.activity;
        com.varunjohn1990.iosdialogs4android.a_2 dialog = new com.varunjohn1990.iosdialogs4android.a_2(myViideoPlayerActivity);
        dialog.a = "Delete Video";
        dialog.b = "Are you want to delete item?";
        dialog.c = "Yeah, sure";
        dialog.d = "No Thanks";
        dialog.g = true;
        dialog.e = new DeleteCallbackHandler(myViideoPlayerActivity);
        dialog.f = new SafeDismissDialogAction();
        dialog.b();
    }
}
