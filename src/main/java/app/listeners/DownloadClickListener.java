/*
 * Saves the shown status image to a download location, taking a route chosen by the activity's
 * sourceType and, for types 3 and 4, by whether the device runs Android Q or later. Before Q, and
 * always for type 5, it copies the underlying file into a folder and broadcasts a media scan. On Q
 * and later it decodes item.url as a content URI into a bitmap and hands it to the activity's save
 * methods. Each route first checks fileKey to see whether the item was already saved, and toasts
 * report already-downloaded, failure or success.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.BigScreenPhotoActivity;

import app.media2.MediaFile;
import app.media2.StatusFileUtils;
import util.FileCopier;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class DownloadClickListener implements View.OnClickListener {
    public final BigScreenPhotoActivity.PhotoPageChangeListener pageListener;
    public final MediaFile item;
    /**
     * Key passed to the StatusFileUtils already-saved checks and to the activity's save methods.
     * The copy routes do not use it for the target file name.
     */
    public final String fileKey;

    public DownloadClickListener(BigScreenPhotoActivity.PhotoPageChangeListener pageListener, MediaFile item, String fileKey) {
        this.pageListener = pageListener;
        this.item = item;
        this.fileKey = fileKey;
    }

    @Override
    public void onClick(View v) {
        String url = item.url;
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            Log.d("lolo", "getMD5EncryptedString: " + e.getMessage());
            e.printStackTrace();
            digest = null;
        }
        digest.update(url.getBytes(), 0, url.length());
        // The signum of 1 makes the digest bytes read as an unsigned number, so toString(16) gives
        // hex with no minus sign but also with no leading zeros. For example, a digest whose first
        // byte is 0x0a yields 31 characters, and the loop below restores the missing zero.
        String hash = new BigInteger(1, digest.digest()).toString(16);
        // left-pad the hex digest to 32 characters
        while (hash.length() < 32) {
            hash = "0" + hash;
        }
        Log.d("lolo", "getMD5EncryptedString: " + hash);

        // Only the values 3, 4 and 5 are handled. Any other value reaches the final else and
        // returns without showing a toast.
        int sourceType = pageListener.screen.sourceType;
        if (sourceType == 3) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                // Returning here keeps an existing saved copy from being copied over again.
                if (StatusFileUtils.isStatusFileDownloaded(fileKey)) {
                    Toast.makeText(pageListener.screen.getApplicationContext(), "Already Downloaded", Toast.LENGTH_LONG).show();
                    return;
                }
                Context context = pageListener.screen.getApplicationContext();
                File folder;
                // downloadDir wins when set. Otherwise a fixed folder under the external
                // storage root is used.
                if (StatusFileUtils.downloadDir != null) {
                    folder = new File(StatusFileUtils.downloadDir);
                } else {
                    folder = new File(Environment.getExternalStorageDirectory().getPath() + File.separator
                            + "Whatsapp Statuses");
                }
                // mkdirs is tried only when the folder is missing, and a failure to create it
                // stops the save with a failure toast.
                if (!folder.exists() && !folder.mkdirs()) {
                    Toast.makeText(context, "Something Went Wrong", Toast.LENGTH_LONG).show();
                    return;
                }
                // The name is everything after the last slash in the url, so
                // ".../Statuses/abc.jpg" becomes "abc.jpg". When the url has no slash, lastIndexOf
                // returns -1 and the whole url is used.
                String fileName = item.url.substring(item.url.lastIndexOf("/") + 1);
                File target = new File(folder + File.separator + fileName);
                try {
                    FileCopier.copyFile(item.file, target);
                    // Stamps the copy with the current time rather than keeping the source file's
                    // time.
                    target.setLastModified(System.currentTimeMillis());
                    // A failed scan broadcast is only logged, so the copy still counts as done and
                    // reaches the success toast.
                    try {
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        intent.setData(Uri.fromFile(target));
                        context.sendBroadcast(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "Something Went Wrong", Toast.LENGTH_LONG).show();
                    return;
                }
            } else {
                try {
                    // If the item is not yet in the gallery, the bitmap is decoded and saved, then
                    // the method returns, so this listener shows no success toast on this route. A
                    // decode IOException returns silently.
                    if (!StatusFileUtils.isInGallery(pageListener.screen.getApplicationContext(), fileKey)) {
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(pageListener.screen.getApplicationContext()
                                .getContentResolver(), Uri.parse(item.url));
                        pageListener.screen.saveToStatusFolder(bitmap, fileKey);
                        return;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                // Reached only when isInGallery reports the item as already saved.
                Toast.makeText(pageListener.screen.getApplicationContext(), "Already Downloaded", Toast.LENGTH_LONG).show();
                return;
            }
        } else if (sourceType == 4) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                // Below Q this type is saved through saveFile rather than copied here.
                if (StatusFileUtils.isBusinessFileDownloaded(fileKey)) {
                    Toast.makeText(pageListener.screen.getApplicationContext(), "Already Downloaded", Toast.LENGTH_LONG).show();
                    return;
                }
                try {
                    // saveFile does the copying for this type. A false result and any thrown
                    // exception both end with the same failure toast.
                    if (!StatusFileUtils.saveFile(item, pageListener.screen.getApplicationContext())) {
                        Toast.makeText(pageListener.screen.getApplicationContext(), "Something Went Wrong", Toast.LENGTH_LONG).show();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(pageListener.screen.getApplicationContext(), "Something Went Wrong", Toast.LENGTH_LONG).show();
                    return;
                }
            } else {
                try {
                    // Unlike isInGallery in the type 3 branch, this check takes only fileKey and
                    // no context.
                    if (!StatusFileUtils.isInBusinessGallery(fileKey)) {
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(pageListener.screen.getApplicationContext()
                                .getContentResolver(), Uri.parse(item.url));
                        // Returns right after the save, so the success toast at the end is not
                        // shown on this route.
                        pageListener.screen.saveToBusinessFolder(bitmap, fileKey);
                        return;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                Toast.makeText(pageListener.screen.getApplicationContext(), "Already Downloaded", Toast.LENGTH_LONG).show();
                return;
            }
        } else if (sourceType == 5) {
            // sourceType 5 has no API-level split. It always copies into statusSaveDir, in the
            // same steps as the pre-Q sourceType 3 path.
            if (StatusFileUtils.isGbFileDownloaded(fileKey)) {
                Toast.makeText(pageListener.screen.getApplicationContext(), "Already Downloaded", Toast.LENGTH_LONG).show();
                return;
            }
            Context context = pageListener.screen.getApplicationContext();
            // statusSaveDir is used as it stands, with none of the downloadDir fallback used in
            // the type 3 branch.
            File folder = new File(StatusFileUtils.statusSaveDir);
            if (!folder.exists() && !folder.mkdirs()) {
                Toast.makeText(context, "Something Went Wrong", Toast.LENGTH_LONG).show();
                return;
            }
            // The target name is derived the same way as in the type 3 copy: everything after the
            // last slash in the url.
            String fileName = item.url.substring(item.url.lastIndexOf("/") + 1);
            File target = new File(folder + File.separator + fileName);
            try {
                FileCopier.copyFile(item.file, target);
                target.setLastModified(System.currentTimeMillis());
                try {
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(Uri.fromFile(target));
                    context.sendBroadcast(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(context, "Something Went Wrong", Toast.LENGTH_LONG).show();
                return;
            }
        } else {
            return;
        }
        // Reached only after the pre-Q copy for type 3, a true result from saveFile for type 4, or
        // the type 5 copy.
        Toast.makeText(pageListener.screen.getApplicationContext(), "Successfully Downloaded", Toast.LENGTH_LONG).show();
    }
}
