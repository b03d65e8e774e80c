package app.gallery;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.TS.StatusSaverforWhatsapp.LorbeLix.R;

import app.media2.AppPrefs;
import app.media2.StatusFileUtils;

/**
 * Listener that opens GB WhatsApp or redirects the user to an installer.
 * It serves the GB photos and videos tabs, whose layouts both hold the install views.
 */
public final class InstallGbWhatsAppListener implements View.OnClickListener {
    public final Fragment host;

    /**
     * Opens GB WhatsApp if installed, else shows install prompt.
     */
    @Override
    public final void onClick(View v) {
        // If the package is present it is opened. Otherwise the install layout is revealed and the
        // banner is wired to a download page.
        if (StatusFileUtils.isAppInstalled(host.getContext(), "com.gbwhatsapp")) {
            StatusFileUtils.openGbApp(host.getContext());
        } else {
            host.requireView().findViewById(R.id.lin_install_now).setVisibility(View.VISIBLE);
            // This replaces the handler from an earlier tap instead of adding another.
            host.requireView().findViewById(R.id.rel_btn_install).setOnClickListener(new View.OnClickListener() {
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

                        host.startActivity(installIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    public InstallGbWhatsAppListener(Fragment host) {
        this.host = host;
    }
}
