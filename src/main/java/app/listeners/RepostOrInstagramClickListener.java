/*
 * One click listener for two screens. Kind 0 shares the current video from BigScreenVideosActivity
 * to a WhatsApp variant chosen by the intent's "isFromVid" extra ("WVID", "BVID" or "GBVID"). Any
 * other kind opens AppConstants.postUrl from MyVideoThumbnailActivity. It reads the host
 * activity's intent and videoUrl and the static AppConstants field, and it clears
 * AppPrefs.isAdAfterShareAllowed after each share attempt that reaches startActivity.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.BigScreenVideosActivity;
import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.InstaStories.MyVideoThumbnailActivity;

import app.media2.AppPrefs;
import androidx.appcompat.app.AppCompatActivity;
import app.data.AppConstants;

/**
 * Serves two hosts. kind picks the branch and the matching cast of host, so a host of the wrong
 * class throws ClassCastException.
 */
public final class RepostOrInstagramClickListener implements View.OnClickListener {
    public final int kind;
    public final AppCompatActivity host;

    public RepostOrInstagramClickListener(AppCompatActivity host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: { // BigScreenVideosActivity: share the video to the matching WhatsApp variant
                final BigScreenVideosActivity activity = (BigScreenVideosActivity) host;
                // Both package probes run on every click, even when the chosen branch ignores
                // their results.
                boolean isBusinessInstalled = false;
                boolean isGbInstalled = false;
                PackageManager packageManager = activity.getPackageManager();
                try {
                    // Flags 0 are enough, since only presence matters. NameNotFoundException just
                    // leaves the flag false.
                    packageManager.getPackageInfo("com.whatsapp.w4b", 0);
                    isBusinessInstalled = true;
                } catch (PackageManager.NameNotFoundException ignored) {
                }
                try {
                    packageManager.getPackageInfo("com.gbwhatsapp", 0);
                    isGbInstalled = true;
                } catch (PackageManager.NameNotFoundException ignored) {
                }
                // The "isFromVid" extra picks the target package. This first branch does not check
                // installation first; a missing package ends in the toast below.
                if ("WVID".equals(activity.intent.getStringExtra("isFromVid"))) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        try {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_SEND);
                            intent.setPackage("com.whatsapp");
                            intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(activity.videoUrl));
                            intent.setType("video/mp4");
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            try {
                                activity.startActivity(intent);
                            } catch (ActivityNotFoundException ex) {
                                Toast.makeText(activity.getApplicationContext(), "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
                            }
                            // The shared flag is reset after every attempt, even when the launch
                            // failed.
                            AppPrefs.isAdAfterShareAllowed = false;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_SEND);
                            intent.setPackage("com.whatsapp");
                            intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + activity.videoUrl));
                            intent.setType("video/mp4");
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            try {
                                activity.startActivity(intent);
                            } catch (ActivityNotFoundException ex) {
                                Toast.makeText(activity.getApplicationContext(), "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
                            }
                            AppPrefs.isAdAfterShareAllowed = false;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (isBusinessInstalled && "BVID".equals(activity.intent.getStringExtra("isFromVid"))) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_SEND);
                        intent.setPackage("com.whatsapp.w4b");
                        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + activity.videoUrl));
                        intent.setType("video/mp4");
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        try {
                            activity.startActivity(intent);
                        } catch (ActivityNotFoundException ex) {
                            Toast.makeText(activity.getApplicationContext(), "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
                        }
                        AppPrefs.isAdAfterShareAllowed = false;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (isGbInstalled && "GBVID".equals(activity.intent.getStringExtra("isFromVid"))) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_SEND);
                        intent.setPackage("com.gbwhatsapp");
                        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + activity.videoUrl));
                        intent.setType("video/mp4");
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        try {
                            activity.startActivity(intent);
                        } catch (ActivityNotFoundException ex) {
                            Toast.makeText(activity.getApplicationContext(), "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
                        }
                        AppPrefs.isAdAfterShareAllowed = false;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
            default: { // MyVideoThumbnailActivity: open the link in Instagram, else in any viewer
                final MyVideoThumbnailActivity activity = (MyVideoThumbnailActivity) host;
                // The first intent is pinned to one package. If nothing there handles it, the same
                // link is retried without a package so any viewer can open it.
                Uri uri = Uri.parse(AppConstants.postUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setPackage("com.instagram.android");
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Log.e("Exceptionn", e.toString());
                    // This retry has no catch of its own, so an ActivityNotFoundException from it
                    // propagates out of onClick.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.postUrl)));
                }
                return;
            }
        }
    }
}
