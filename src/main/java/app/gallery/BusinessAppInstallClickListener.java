/*
 * Opens the business app when StatusFileUtils reports its package installed. Otherwise it shows
 * the install prompt on the fragment held by the given VideoGridSetupTask and sets the prompt's
 * button to open the app's store page with an ACTION_VIEW intent.
 */
package app.gallery;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.media2.StatusFileUtils;

public final class BusinessAppInstallClickListener implements View.OnClickListener {
    public final VideoGridSetupTask host;

    public BusinessAppInstallClickListener(VideoGridSetupTask host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        if (StatusFileUtils.isAppInstalled(this.host.fragment.getContext(), "com.whatsapp.w4b")) {
            StatusFileUtils.openBusinessApp(this.host.fragment.getContext());
            return;
        }
        // Each click that finds the package missing sets a fresh listener on the button, replacing
        // the previous one, so repeated clicks do not stack handlers.
        this.host.fragment.installNowLayout.setVisibility(View.VISIBLE);
        this.host.fragment.installButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    BusinessAppInstallClickListener.this.host.fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.whatsapp.w4b&hl=en")));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
