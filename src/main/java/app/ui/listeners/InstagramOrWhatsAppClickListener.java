/*
 * Opens an external app chosen by an integer kind. Kind 0 opens the shared post URL from the
 * player, first pinned to one package and unpinned if that package has no handler. Any other kind,
 * from a videos fragment, opens the messaging app if it is installed, or else reveals an install
 * prompt and wires its banner.
 */
package app.ui.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import app.data.AppConstants;
import app.gallery.WappVideosFragment;
import app.gallery.WhatsAppInstallClickListener;
import app.media2.StatusFileUtils;
import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.InstaStories.MyViideoPlayerActivity;

public final class InstagramOrWhatsAppClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public InstagramOrWhatsAppClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MyViideoPlayerActivity myViideoPlayerActivity = (MyViideoPlayerActivity) this.target;
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.postUrl));
                    // Pinning the package makes startActivity throw ActivityNotFoundException when
                    // that app is missing, and the catch then sends a plain view intent that any
                    // handler can take.
                    intent.setPackage("com.instagram.android");
                    myViideoPlayerActivity.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException e) {
                    Log.e("Exceptionn", e.toString());
                    myViideoPlayerActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.postUrl)));
                    return;
                }
            default:
                if (StatusFileUtils.isAppInstalled(((WappVideosFragment) this.target).getContext(), "com.whatsapp")) {
                    StatusFileUtils.openWhatsApp(((WappVideosFragment) this.target).getContext());
                    return;
                }
                ((WappVideosFragment) this.target).installNowLayout.setVisibility(View.VISIBLE);
                ((WappVideosFragment) this.target).installBanner.setOnClickListener(new WhatsAppInstallClickListener((WappVideosFragment) this.target));
                return;
        }
    }
}
