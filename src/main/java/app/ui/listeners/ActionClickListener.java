/*
 * Handles two unrelated clicks, chosen by an integer kind, and casts the held target to the type
 * that kind expects. Kind 0 asks for confirmation before deleting from a video thumbnail screen.
 * Every other kind opens a store details page from a gallery fragment.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.gallery.StatusPhotoFragment;
import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.InstaStories.MyVideoThumbnailActivity;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 shows the delete prompt, and any other value, negatives
     * included, falls through to the store branch.
     */
    public final int kind;
    /**
     * Must be a MyVideoThumbnailActivity when kind is 0 and a StatusPhotoFragment otherwise, or
     * the cast throws ClassCastException at click time.
     */
    public final Object target;

    public ActionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MyVideoThumbnailActivity myVideoThumbnailActivity = (MyVideoThumbnailActivity) this.target;
                // Builds a delete confirmation and wires ThumbnailDeleteListener and
                // DialogDismissAction to it.
                com.varunjohn1990.iosdialogs4android.IOSDialog dialog = new com.varunjohn1990.iosdialogs4android.IOSDialog(myVideoThumbnailActivity);
                dialog.title = "Delete Video";
                dialog.message = "Are you want to delete item?";
                dialog.positiveButtonText = "Yeah, sure";
                dialog.negativeButtonText = "No Thanks";
                dialog.cancelable = true;
                dialog.positiveClickListener = new ThumbnailDeleteListener(myVideoThumbnailActivity);
                dialog.negativeClickListener = new DialogDismissAction();
                dialog.show();
                return;
            default:
                StatusPhotoFragment statusPhotoFragment = (StatusPhotoFragment) this.target;
                try {
                    // The market scheme needs an installed app that handles it. Without one,
                    // startActivity throws, the catch only prints the trace, and the click has no
                    // visible effect.
                    statusPhotoFragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.whatsapp")));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
