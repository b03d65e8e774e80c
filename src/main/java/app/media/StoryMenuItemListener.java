/*
 * Handles the popup menu of a story row, which acts only on delete and share. Delete opens a
 * confirmation dialog whose positive button runs StoryDeleteConfirmListener. Share sends the
 * item's file through ShareHelper on Android 11 and later, and below that through a chooser with a
 * FileProvider content URI.
 */
package app.media;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.core.content.FileProvider;

import com.TS.StatusSaverforWhatsapp.LorbeLix.R;
import com.varunjohn1990.iosdialogs4android.IOSDialog;

import java.io.File;

import data.MediaItem;
import share.ShareHelper;

public final class StoryMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final MediaAdapter adapter;
    public final MediaItem item;
    public final int position;

    public StoryMenuItemListener(MediaAdapter adapter, MediaItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == R.id.Menu_delete) {
            Context context = this.adapter.context;

            IOSDialog dialog = new IOSDialog(context);

            dialog.title = "Delete Media";
            dialog.message = "Are you want to delete item?";
            dialog.positiveButtonText = "Yeah, sure";
            dialog.negativeButtonText = "No Thanks";
            dialog.cancelable = true;
            MediaItem item = this.item;
            int position = this.position;
            dialog.positiveClickListener = new StoryDeleteConfirmListener(this, item, position);
            dialog.negativeClickListener = new StoryNoOpDialogListener();
            dialog.show();

            return true;
        }
        // Any id other than delete and share returns false and is left unhandled.
        if (itemId != R.id.Menu_share) {
            return false;
        }
        // substring(7) strips the "file://" prefix of the stored path
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (this.item.path.endsWith("jpg")) {
                ShareHelper.shareImage(this.adapter.context, this.item.path.substring(7));
            } else {
                ShareHelper.shareVideo(this.adapter.context, this.item.path.substring(7));
            }
        } else {
            Context context = this.adapter.context;
            // The app's package name is used as the FileProvider authority.
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName(), new File(this.item.path.substring(7)));
            Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND");
            // The read grant lets the app chosen in the chooser read
            // the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The MIME type is whatever the content resolver reports for the content URI.
            intent.setDataAndType(uri, this.adapter.context.getContentResolver().getType(uri));
            intent.putExtra("android.intent.extra.STREAM", uri);
            this.adapter.context.startActivity(Intent.createChooser(intent, "Choose an app"));
        }
        return true;
    }

    /**
     * Handler for the negative button: it closes the dialog and deletes nothing.
     */
    public static final class StoryNoOpDialogListener implements IOSDialog.Listener {
        @Override // com.varunjohn1990.iosdialogs4android.IOSDialog.Listener
        public final void onClick(IOSDialog dialog) {
            IOSDialog.dismiss();
        }
    }
}
