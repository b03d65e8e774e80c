package app.gallery;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.media2.StatusFileUtils;

/**
 * Opens WhatsApp Business when it is installed. Otherwise it reveals the install prompt of the
 * photos tab and binds the Play Store page to it.
 */
public final class OpenWhatsAppClickListener implements View.OnClickListener {
    public final BusinessPhotosFragment fragment;

    public OpenWhatsAppClickListener(BusinessPhotosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (StatusFileUtils.isAppInstalled(fragment.getContext(), "com.whatsapp.w4b")) {
            StatusFileUtils.openBusinessApp(fragment.getContext());
        } else {
            fragment.installLayout.setVisibility(View.VISIBLE);
            fragment.installButtonLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // A failed launch is only printed.
                    try {
                        fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.whatsapp.w4b&hl=en")));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
