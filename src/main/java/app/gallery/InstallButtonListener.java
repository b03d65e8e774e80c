/*
 * Click handler that reaches a VideoStatusFragment through an AdapterSetupTask. If the package
 * com.whatsapp.w4b is installed, StatusFileUtils opens it. Otherwise the fragment's install prompt
 * is shown, and its install button gets a listener that opens the package's store page.
 */
package app.gallery;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.media2.StatusFileUtils;

public final class InstallButtonListener implements View.OnClickListener {
    public final AdapterSetupTask adapterSetupTask;

    public InstallButtonListener(AdapterSetupTask adapterSetupTask) {
        this.adapterSetupTask = adapterSetupTask;
    }

    @Override
    public void onClick(View v) {
        if (StatusFileUtils.isAppInstalled(adapterSetupTask.videoFragment.getContext(), "com.whatsapp.w4b")) {
            StatusFileUtils.openBusinessApp(adapterSetupTask.videoFragment.getContext());
        } else {
            adapterSetupTask.videoFragment.installNowLayout.setVisibility(View.VISIBLE);
            // setOnClickListener replaces any earlier listener, so repeated clicks leave a single
            // store handler attached.
            adapterSetupTask.videoFragment.installButtonLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.whatsapp.w4b&hl=en"));
                        adapterSetupTask.videoFragment.startActivity(marketIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
