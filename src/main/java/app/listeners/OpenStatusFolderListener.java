/*
 * Click handler in BSActivity that opens the system folder picker preset to a WhatsApp Business
 * statuses folder. It launches the picker with request code 6 and then closes the activity's
 * dialog.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;
import android.util.Log;
import android.view.View;

import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.BSActivity;

import java.io.File;

public final class OpenStatusFolderListener implements View.OnClickListener {
    public final BSActivity activity;

    public OpenStatusFolderListener(BSActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The folder path is kept percent-encoded, with "%2F" standing for "/", because it is
        // appended to a document URI. The layout under the storage root is the default.
        String statusDir = "WhatsApp Business%2FMedia%2F.Statuses";
        String path = String.valueOf(Environment.getExternalStorageDirectory());
        // The layout under Android/media is chosen only when that folder exists on primary
        // storage.
        if (new File(path + "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses").exists()) {
            statusDir = "Android%2Fmedia%2Fcom.whatsapp.w4b%2FWhatsApp Business%2FMedia%2F.Statuses";
        }
        Intent intent = ((StorageManager) this.activity.getSystemService(Context.STORAGE_SERVICE)).getPrimaryStorageVolume().createOpenDocumentTreeIntent();
        // The picker's initial tree-root URI becomes a document URI by swapping "/root/" for
        // "/document/". An encoded colon "%3A" and the folder path are then appended, giving the
        // form "<root>%3A<folder>".
        String initialUri = intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI).toString();
        Log.d("TAG", "INITIAL_URI scheme: " + initialUri);
        Uri folderUri = Uri.parse(initialUri.replace("/root/", "/document/") + "%3A" + statusDir);
        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, folderUri);
        Log.d("lololo", "uri: " + folderUri.toString());
        try {
            // A missing picker app is ignored, and the dialog below is dismissed either way.
            this.activity.startActivityForResult(intent, 6);
        } catch (ActivityNotFoundException e) {
        }
        this.activity.dialog.dismiss();
    }
}
