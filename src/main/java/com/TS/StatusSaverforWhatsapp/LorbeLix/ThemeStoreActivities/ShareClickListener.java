/*
 * Sends the gallery page's MediaFile to whichever app the user picks from a chooser.
 */
package com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import app.media2.MediaFile;

/**
 * Shares the saved item of the gallery page through a chooser, as a video when it is one.
 */
public final class ShareClickListener implements View.OnClickListener {
    public final PageChangeListener listener;
    public final MediaFile item;

    public ShareClickListener(PageChangeListener listener, MediaFile item) {
        this.listener = listener;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        ImagesGalleryActivity activity = listener.activity;
        try {
            // The authority is the package name plus ".provider" and must match a FileProvider
            // declared for this app. Otherwise getUriForFile throws, and the catch below only logs
            // it.
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", item.file);
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType(item.isVideo ? "video/mp4" : "image/*");
            share.putExtra(Intent.EXTRA_STREAM, uri);
            // Lets the receiving app read the content URI without a storage permission of its own.
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(Intent.createChooser(share, "Share via..."));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
