/*
 * Opens the system folder-tree picker preset to a statuses folder, then closes
 * activity.permissionDialog. It chooses the path by checking which folder exists on disk, and
 * builds a document URI from the picker intent's own initial URI. It launches with request code 6,
 * so the chosen tree comes back to WappActivity's result callback under that code.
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

import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.WappActivity;

import java.io.File;

public final class WappStorageClickListener implements View.OnClickListener {
    public final WappActivity activity;

    public WappStorageClickListener(WappActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        WappActivity activity = this.activity;
        String storageRoot = String.valueOf(Environment.getExternalStorageDirectory());
        // The path under Android/media is used when it exists; otherwise the path at the storage
        // root is used. Slashes are already encoded as %2F because the name becomes part of a
        // document ID.
        String folderName = new File(storageRoot + "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses").exists() ? "Android%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses" : "WhatsApp%2FMedia%2F.Statuses";

        // Open the folder picker directly at the statuses folder
        StorageManager storageManager = (StorageManager) activity.getSystemService(Context.STORAGE_SERVICE);
        Intent intent = storageManager.getPrimaryStorageVolume().createOpenDocumentTreeIntent();

        String initialUri = intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI).toString();
        Log.d("TAG", "INITIAL_URI scheme: " + initialUri);

        // The initial URI names a storage root. Swapping /root/ for /document/ and appending %3A,
        // an encoded colon, plus folderName turns it into a document URI. For example, a URI
        // ending /root/primary ends /document/primary%3A followed by the folder.
        String documentRoot = initialUri.replace("/root/", "/document/");
        Uri uri = Uri.parse(documentRoot + "%3A" + folderName);
        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri);

        Log.d("lololo", "uri: " + uri.toString());
        try {
            // A missing picker app is ignored, and the dialog below is dismissed either way.
            activity.startActivityForResult(intent, 6);
        } catch (ActivityNotFoundException ex) {
        }
        activity.permissionDialog.dismiss();
    }
}
