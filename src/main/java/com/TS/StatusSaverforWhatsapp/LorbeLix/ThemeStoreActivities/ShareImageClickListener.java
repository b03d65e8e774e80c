/*
 * Sends the gallery page's MediaFile straight to one WhatsApp variant, chosen from the activity's
 * saveSource, with no chooser.
 */
package com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.media2.MediaFile;

/**
 * Reposts the saved item of the gallery page to the WhatsApp app its gallery belongs to.
 */
public final class ShareImageClickListener implements View.OnClickListener {
    public final PageChangeListener listener;
    public final MediaFile item;

    public ShareImageClickListener(PageChangeListener listener, MediaFile item) {
        this.listener = listener;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        ImagesGalleryActivity activity = listener.activity;
        // "BSave" and "GBSave" name the Business and GB galleries; anything else is WhatsApp's.
        String packageName = "com.whatsapp";
        // equals is called on the literal, so a null saveSource falls through to com.whatsapp.
        if ("BSave".equals(activity.saveSource)) {
            packageName = "com.whatsapp.w4b";
        } else if ("GBSave".equals(activity.saveSource)) {
            packageName = "com.gbwhatsapp";
        }
        try {
            // Same FileProvider authority as the chooser share: the package name plus ".provider".
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", item.file);
            Intent share = new Intent(Intent.ACTION_SEND);
            // setPackage limits the intent to that one app. If it is not installed, startActivity
            // throws ActivityNotFoundException, which is caught below to show the toast.
            share.setPackage(packageName);
            share.setType(item.isVideo ? "video/mp4" : "image/*");
            share.putExtra(Intent.EXTRA_STREAM, uri);
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(share);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity.getApplicationContext(), "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            // Other failures, such as getUriForFile rejecting a file outside the provider's paths,
            // are only logged and the user sees nothing.
            e.printStackTrace();
        }
    }
}
