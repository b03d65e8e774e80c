/*
 * Shows a popup menu anchored at the activity's top toolbar and sends each item to another app:
 * three fixed web pages, the store page built from this app's package name, or a plain-text share
 * chooser. Every handled item first sets AppPrefs.isEnabled to false, and every branch returns
 * false.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.TS.StatusSaverforWhatsapp.LorbeLix.R;
import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.ThemesMainActivity;

import app.media2.AppPrefs;

public final class MoreMenuClickListener implements View.OnClickListener {
    public final ThemesMainActivity activity;

    public MoreMenuClickListener(ThemesMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // A new PopupMenu is built on each click and anchored to toolbarTopLayout, not to the
        // clicked view v.
        PopupMenu menu = new PopupMenu(activity.getApplicationContext(), activity.toolbarTopLayout);
        menu.inflate(R.menu.menu_more_verticle);
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public final boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.apppromo:
                        AppPrefs.isEnabled = false;
                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=com.example.promo")));
                        // Returning false reports the item click as not consumed; every case,
                        // including unknown ids, does the same.
                        return false;
                    case R.id.moreApps:
                        AppPrefs.isEnabled = false;
                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/search?q=pub%3ASample%20Studio&c=apps")));
                        return false;
                    case R.id.privacyPolicy:
                        AppPrefs.isEnabled = false;
                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://policy.example/privacy")));
                        return false;
                    case R.id.rateUs:
                        AppPrefs.isEnabled = false;
                        // Only this branch catches exceptions from startActivity; a failure is
                        // printed and the branch still returns false.
                        try {
                            // Built from getPackageName(), so the link follows whatever package id
                            // the app is installed under.
                            String url = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return false;
                    case R.id.shareApp:
                        AppPrefs.isEnabled = false;
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        String message = "\nLet me recommend you this application\n\nStatus Saver\n\n"
                                + "https://play.google.com/store/apps/details?id=" + activity.getPackageName()
                                + " \n\n";
                        // The same message goes in both EXTRA_SUBJECT and EXTRA_TEXT, so a target
                        // that reads only one of them still receives the link.
                        intent.putExtra(Intent.EXTRA_SUBJECT, message);
                        intent.putExtra(Intent.EXTRA_TEXT, message);
                        // createChooser makes the system show an app picker titled "Share now" on
                        // each share, instead of using a remembered default handler.
                        activity.startActivity(Intent.createChooser(intent, "Share now"));
                        return false;
                    // Ids not matched above do nothing and fall through to false.
                    default:
                        return false;
                }
            }
        });
        menu.show();
    }
}
