/*
 * Confirms a delete from the video gallery screen. On click it reads the activity's current
 * videoPath and shows a themed yes/no dialog. The yes button passes that path to
 * DeleteFileDialogClickListener, and the "NO" button goes to a dismiss-only listener.
 */
package com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities;

import android.app.AlertDialog;
import android.view.View;

import com.TS.StatusSaverforWhatsapp.LorbeLix.R;

public final class DeleteConfirmListener implements View.OnClickListener {

    public final VideoGalleryActivity activity;

    public DeleteConfirmListener(VideoGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The path is read at click time, not when the listener is built. It is null when the
        // activity's intent carried no "save_video" extra.
        final String videoFile = this.activity.videoPath;
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity, R.style.MyCustomDialogTheme);
        builder.setTitle(this.activity.getResources().getString(R.string.txtDialogAlert))
                .setMessage(this.activity.getResources().getString(R.string.txtJunk))
                .setPositiveButton(this.activity.getResources().getString(R.string.txtYes), new DeleteFileDialogClickListener(this, videoFile))
                .setNegativeButton("NO", new app.gallery.DismissDialogListener());
        builder.create().show();
    }
}
