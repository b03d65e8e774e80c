/*
 * Confirms and carries out the deletion of the gallery page's MediaFile. The button click builds
 * the alert dialog with this object as the positive-button handler, so one instance handles both
 * clicks. On Yes the file is deleted and the scanner is told. The shared AppPrefs.mediaFiles list
 * is then replaced by a copy without the item, and that copy feeds a fresh PhotoPagerAdapter.
 */
package com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.TS.StatusSaverforWhatsapp.LorbeLix.R;

import java.util.ArrayList;

import app.gallery.DismissDialogListener;
import app.gallery.adapter.PhotoPagerAdapter;
import app.media2.AppPrefs;
import app.media2.MediaFile;

/**
 * Asks before deleting the saved item of the gallery page. Yes deletes the file, drops it from the
 * paged list and closes the viewer once nothing is left.
 */
public final class DeleteJunkClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
    /**
     * Gives access to the ImagesGalleryActivity whose viewPager and mediaAdapter are replaced
     * after a deletion.
     */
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
            // A failed delete leaves the list, the adapter and the current page untouched and
            // keeps the viewer open.
            return;
        }
        // The rest is paged from a copy: the list published by the tab stays its own, and the tab
        // lists its folder again when it shows.
        ArrayList<MediaFile> remaining = new ArrayList<>(AppPrefs.mediaFiles);
        // The index is taken before removal so the pager can stay near the deleted page.
        int position = remaining.indexOf(item);
        remaining.remove(item);
        if (remaining.isEmpty()) {
            activity.finish();
            return;
        }
        AppPrefs.mediaFiles = remaining;
        // The new adapter reuses the old adapter's height and width; the arguments are read before
        // mediaAdapter is reassigned in this same statement.
        activity.mediaAdapter = new PhotoPagerAdapter(activity, remaining, activity.mediaAdapter.height, activity.mediaAdapter.width);
        activity.viewPager.setAdapter(activity.mediaAdapter);
        // Clamped to the new last page. Deleting index 2 of three items leaves two, and min(2, 1)
        // shows index 1; deleting index 0 shows the former second item at index 0.
        activity.viewPager.setCurrentItem(Math.min(position, remaining.size() - 1));
    }
}
