/*
 * Carries out the entry picked in a download row's popup menu. Delete only opens a confirmation
 * dialog, and DownloadDeleteConfirmListener does the deleting if the positive button is pressed.
 * Post opens the item's URL. Share sends the item's file, either through ShareHelper or through a
 * chooser intent, depending on the Android version.
 */
package app.media;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.core.content.FileProvider;

import com.TS.StatusSaverforWhatsapp.LorbeLix.R;
import com.varunjohn1990.iosdialogs4android.IOSDialog;

import java.io.File;

import data.MediaItem;
import share.ShareHelper;

public final class DownloadMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final MediaAdapter adapter;
    public final MediaItem item;
    public final int position;

    public DownloadMenuItemListener(MediaAdapter adapter, MediaItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override // android.widget.PopupMenu.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.Menu_delete:
                Context context = this.adapter.context;

                IOSDialog dialog = new IOSDialog(context);

                dialog.title = "Delete Media";
                dialog.message = "Are you want to delete item?";
                dialog.positiveButtonText = "Yeah, sure";
                dialog.negativeButtonText = "No Thanks";
                dialog.cancelable = true;
                MediaItem item = this.item;
                int position = this.position;
                // The confirm listener gets this listener rather than the adapter, and reaches the
                // adapter, its list and its database through it.
                dialog.positiveClickListener = new DownloadDeleteConfirmListener(this, item, position);
                dialog.negativeClickListener = new DownloadNoOpDialogListener();
                dialog.show();

                // Returning true marks the click as handled, even though nothing is deleted until
                // the dialog's positive button is pressed.
                return true;
            case R.id.Menu_post:
                Uri postUri = Uri.parse(this.item.url);
                Intent intent = new Intent("android.intent.action.VIEW", postUri);
                // The VIEW intent is first limited to one app package. If no activity there can
                // take it, the catch retries the same URL with no package, so any handler can open
                // it.
                intent.setPackage("com.instagram.android");
                try {
                    this.adapter.context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Log.e("Exceptionn", e.toString());
                    // If no activity on the device handles the URL at all, this second start
                    // throws out of onMenuItemClick.
                    this.adapter.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(this.item.url)));
                }
                return true;
            case R.id.Menu_share:
                // substring(7) strips the "file://" prefix of the stored path
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (this.item.path.endsWith("jpg")) {
                        ShareHelper.shareImage(this.adapter.context, this.item.path.substring(7));
                    } else {
                        ShareHelper.shareVideo(this.adapter.context, this.item.path.substring(7));
                    }
                } else {
                    Context shareContext = this.adapter.context;
                    // Below Android 11 the file is wrapped by FileProvider, using the app's
                    // package name as the authority, to get a content URI to send instead of the
                    // raw path.
                    Uri uri = FileProvider.getUriForFile(shareContext, shareContext.getPackageName(), new File(this.item.path.substring(7)));
                    Intent shareIntent = new Intent();
                    shareIntent.setAction("android.intent.action.SEND");
                    // The read grant lets the chosen app read the
                    // content URI.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // The MIME type is whatever the content resolver reports for that content URI.
                    shareIntent.setDataAndType(uri, this.adapter.context.getContentResolver().getType(uri));
                    shareIntent.putExtra("android.intent.extra.STREAM", uri);
                    this.adapter.context.startActivity(Intent.createChooser(shareIntent, "Choose an app"));
                }
                return true;
            // Unknown ids return false, so the click is not consumed here.
            default:
                return false;
        }
    }

    /**
     * Handler for the negative button: it only closes the dialog and leaves the item, its row and
     * its file untouched.
     */
    public static final class DownloadNoOpDialogListener implements IOSDialog.Listener {
        @Override // com.varunjohn1990.iosdialogs4android.IOSDialog.Listener
        public final void onClick(IOSDialog dialog) {
            IOSDialog.dismiss();
        }
    }
}
