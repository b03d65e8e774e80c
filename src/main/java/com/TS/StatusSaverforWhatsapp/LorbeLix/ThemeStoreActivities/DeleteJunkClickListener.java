package com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.TS.StatusSaverforWhatsapp.LorbeLix.R;

import app.gallery.DismissDialogListener;
import app.media2.AppPrefs;
import app.media2.MediaFile;

/**
 * Asks before deleting the saved item of the gallery page. Yes deletes the file, drops it from the
 * paged list and closes the viewer once nothing is left.
 */
public final class DeleteJunkClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
    public final PageChangeListener listener;
    public final MediaFile item;

    public DeleteJunkClickListener(PageChangeListener listener, MediaFile item) {
        this.listener = listener;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        ImagesGalleryActivity activity = listener.activity;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.MyCustomDialogTheme);
        builder.setTitle(activity.getResources().getString(R.string.txtDialogAlert))
                .setMessage(activity.getResources().getString(R.string.txtJunk))
                .setPositiveButton(activity.getResources().getString(R.string.txtYes), this)
                .setNegativeButton("NO", new DismissDialogListener());
        builder.create().show();
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ImagesGalleryActivity activity = listener.activity;
        if (item.file.delete()) {
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            mediaScanIntent.setData(Uri.fromFile(item.file));
            activity.sendBroadcast(mediaScanIntent);
            Toast.makeText(activity.getApplicationContext(), "File deleted successfully.", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity.getApplicationContext(), "Something went wrong.", Toast.LENGTH_SHORT).show();
            return;
        }
        int position = AppPrefs.mediaFiles.indexOf(item);
        AppPrefs.mediaFiles.remove(item);
        if (AppPrefs.mediaFiles.isEmpty()) {
            activity.finish();
            return;
        }
        // A new adapter pass rebuilds the pages, so the deleted one disappears at once.
        activity.viewPager.setAdapter(activity.mediaAdapter);
        activity.viewPager.setCurrentItem(Math.min(position, AppPrefs.mediaFiles.size() - 1));
    }
}
