package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import app.data.AppConstants;
import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.InstaStories.MyViideoPlayerActivity;

import java.io.File;

/**
 * Shares the current video through a chooser using a content URI. Nothing happens when mediaPath is
 * null.
 */
public final class ShareVideoClickListener implements View.OnClickListener {
    public final MyViideoPlayerActivity activity;

    public ShareVideoClickListener(MyViideoPlayerActivity myViideoPlayerActivity) {
        this.activity = myViideoPlayerActivity;
    }

    @Override
    public final void onClick(View v) {
        MyViideoPlayerActivity myViideoPlayerActivity = this.activity;
        if (AppConstants.mediaPath != null) {
            try {
                String packageName = myViideoPlayerActivity.getPackageName();
                // Strip the "file://" prefix to get the plain path
                Uri uri = FileProvider.getUriForFile(myViideoPlayerActivity, packageName, new File(AppConstants.mediaPath.substring(7)));
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read the
                // URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // getType can return null, which leaves the intent with no MIME type.
                intent.setDataAndType(uri, myViideoPlayerActivity.getContentResolver().getType(uri));
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                myViideoPlayerActivity.startActivity(Intent.createChooser(intent, "Choose an app"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
