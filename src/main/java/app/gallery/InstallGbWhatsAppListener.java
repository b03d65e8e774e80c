package app.gallery;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.media2.AppPrefs;
import app.media2.StatusFileUtils;

/**
 * Listener that opens GB WhatsApp or redirects the user to an installer.
 */
public final class InstallGbWhatsAppListener implements View.OnClickListener {
    public final GbPhotosFragment host;

    /**
     * Opens GB WhatsApp if installed, else shows install prompt.
     */
    @Override
    public final void onClick(View v) {
        // If the package is present it is opened. Otherwise the install layout is revealed and the
        // banner is wired to a download page.
        if (StatusFileUtils.isAppInstalled(host.j(), "com.gbwhatsapp")) {
            StatusFileUtils.openGbApp(host.j());
        } else {
            host.installNowLayout.setVisibility(View.VISIBLE);
            // This replaces the handler from an earlier tap instead of adding another.
            host.installBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    try {
                        // The flag is cleared before launching, so it stays cleared even if the
                        // launch throws.
                        AppPrefs.isEnabled = false;
                        Intent installIntent = new Intent(
                                "android.intent.action.VIEW",
                                Uri.parse("https://androidapksfree.com/gb-whatsapp/com-gbwhatsapp/")
                        );

                        host.W(installIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    public InstallGbWhatsAppListener(GbPhotosFragment instance) {
        this.host = instance;
    }
}
