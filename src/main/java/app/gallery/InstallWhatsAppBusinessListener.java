/*
 * Handles a tap on the empty-state button of BusinessPhotosFragment. If the package checked below
 * is installed, StatusFileUtils opens it. Otherwise the fragment's install layout is shown and its
 * install button is wired to a VIEW intent for a fixed web address.
 */
package app.gallery;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.media2.StatusFileUtils;

/**
 * Listener that opens WhatsApp Business or shows the prompt to install it.
 */
public final class InstallWhatsAppBusinessListener implements View.OnClickListener {
    /**
     * The fragment is reached only through this runnable, so its installLayout and
     * installButtonLayout must already be set.
     */
    public final PhotoSetupRunnable host;

    /**
     * Checks if WhatsApp Business is installed; if yes, opens it, otherwise shows an install prompt.
     */
    @Override
    public final void onClick(View v) {
        if (StatusFileUtils.isAppInstalled(host.fragment.getContext(), "com.whatsapp.w4b")) {
            StatusFileUtils.openBusinessApp(host.fragment.getContext());
        } else {
            host.fragment.installLayout.setVisibility(View.VISIBLE);
            // Each tap made while the app is absent replaces this click listener with a new one.
            host.fragment.installButtonLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    try {
                        Intent installIntent = new Intent(
                                "android.intent.action.VIEW",
                                Uri.parse("https://play.google.com/store/apps/details?id=com.whatsapp.w4b&hl=en")
                        );

                        // startActivity throws when no activity can handle the intent; the catch
                        // prints that and ignores it.
                        host.fragment.startActivity(installIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    public InstallWhatsAppBusinessListener(PhotoSetupRunnable host) {
        this.host = host;
    }
}
