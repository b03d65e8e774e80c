/*
 * shareImage and shareVideo only pick the MIME type; share builds and starts the chooser. The
 * FileProvider authority is the package name, so the manifest's provider must use that authority
 * and cover the file's folder.
 */
package share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Shares a file by its plain path: a content URI of the app's FileProvider in an ACTION_SEND
 * chooser, readable by the chosen app.
 */
public final class ShareHelper {

    public static void shareImage(Context context, String path) {
        share(context, path, "image/*");
    }

    public static void shareVideo(Context context, String path) {
        share(context, path, "video/*");
    }

    public static void share(Context context, String path, String type) {
        // getUriForFile throws IllegalArgumentException for a file outside the provider's
        // configured paths.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName(), new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Without this flag the chosen app could not open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, "Share via..."));
    }
}
