package app.gallery;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Install button of the videos tab's helper card: opens WhatsApp's store page. A failed launch is
 * only printed.
 */
public final class WhatsAppInstallClickListener implements View.OnClickListener {
    public final WappVideosFragment fragment;

    public WhatsAppInstallClickListener(WappVideosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        try {
            fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.whatsapp")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
