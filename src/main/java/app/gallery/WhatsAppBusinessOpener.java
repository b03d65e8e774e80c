/*
 * Click handler that opens the Business app when package com.whatsapp.w4b is installed. Otherwise
 * it shows installNowLayout and sets installBanner to open that package's store page.
 */
package app.gallery;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.media2.StatusFileUtils;

public final class WhatsAppBusinessOpener implements View.OnClickListener {
    public final VideoListUpdater parent;

    @Override
    public void onClick(View view) {
        if (StatusFileUtils.isAppInstalled(this.parent.scanTask.fragment.getContext(), "com.whatsapp.w4b")) {
            StatusFileUtils.openBusinessApp(this.parent.scanTask.fragment.getContext());
        } else {
            this.parent.scanTask.fragment.installNowLayout.setVisibility(View.VISIBLE);
            // A new banner listener is attached on every click and replaces the previous one; the
            // banner does nothing until this branch has run once.
            this.parent.scanTask.fragment.installBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A VIEW intent that no activity can handle throws here; the exception is only
                    // logged.
                    try {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.whatsapp.w4b&hl=en"));
                        parent.scanTask.fragment.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    public WhatsAppBusinessOpener(VideoListUpdater updater) {
        this.parent = updater;
    }
}
