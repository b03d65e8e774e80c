/*
 * Works on global state: AppConstants.currentItem names the entry to drop from the activity's
 * storage, and AppConstants.mediaPath names the file to remove. Both must describe the shown item
 * before the dialog is confirmed. The dialog is closed first, then the entry is removed, then the
 * file, then the activity is finished.
 */
package app.ui.listeners;

import android.util.Log;
import android.widget.Toast;

import app.data.AppConstants;
import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.InstaStories.MyVideoThumbnailActivity;

import java.io.File;
import java.io.IOException;
import java.net.URI;

/**
 * The thumbnail screen's delete confirmation: the target must be a MyVideoThumbnailActivity.
 */
public final class ThumbnailDeleteListener implements com.varunjohn1990.iosdialogs4android.IOSDialog.Listener {
    public final Object target;

    public ThumbnailDeleteListener(Object target) {
        this.target = target;
    }

    @Override
    public final void onClick(com.varunjohn1990.iosdialogs4android.IOSDialog dialog) {
        // A target of any other type throws ClassCastException here, before anything is removed.
        MyVideoThumbnailActivity myVideoThumbnailActivity = (MyVideoThumbnailActivity) this.target;
        com.varunjohn1990.iosdialogs4android.IOSDialog.dismiss();
        // The item leaves storage before the file is touched, so the entry is gone even when the
        // file is missing or its deletion throws.
        myVideoThumbnailActivity.storage.remove(AppConstants.currentItem);
        String path = AppConstants.mediaPath;
        try {
            // mediaPath must be an absolute "file:" URI. A null value, another scheme or a malformed
            // string makes these constructors throw, which ends in the toast below.
            File file = new File(new URI(path));
            Log.e("fullPath", path);
            Log.e("getAbsolutePath", file.getAbsolutePath());
            // A missing file is not an error; it is only logged, and no toast appears.
            String message = "file not exist";
            if (file.exists()) {
                // A false result from delete becomes an exception, so it reaches the same toast as
                // a bad path.
                if (!file.delete()) {
                    throw new IOException("file not deleted");
                }
                myVideoThumbnailActivity.finish();
                message = "file deleted successfully ";
            }
            Log.e("Appp", message);
        } catch (Exception e) {
            Toast.makeText(myVideoThumbnailActivity, "Please try again", Toast.LENGTH_SHORT).show();
            Log.e("Appp", "Exception while deleting file " + e.getMessage());
        }
        // The activity is finished on every path, including after the toast.
        myVideoThumbnailActivity.finish();
    }
}
