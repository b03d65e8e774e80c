package app.listeners;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.BigScreenPhotoActivity;

import app.media2.AppPrefs;
import app.media2.MediaFile;

public final class ShareWhatsappClickListener implements View.OnClickListener {
    public final BigScreenPhotoActivity.PhotoPageChangeListener pageListener;
    public final MediaFile item;

    public ShareWhatsappClickListener(BigScreenPhotoActivity.PhotoPageChangeListener pageListener, MediaFile item) {
        this.pageListener = pageListener;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        boolean isWhatsInstalled = false;
        boolean isBusinessInstalled = false;
        boolean isGbInstalled = false;
        // All three lookups run on every click, even though at most one branch uses its result.
        PackageManager packageManager = pageListener.screen.getPackageManager();
        if (BigScreenPhotoActivity.isPackageInstalled(pageListener.screen, "com.whatsapp", packageManager)) {
            isWhatsInstalled = true;
        }
        if (BigScreenPhotoActivity.isPackageInstalled(pageListener.screen, "com.whatsapp.w4b", packageManager)) {
            isBusinessInstalled = true;
        }
        if (BigScreenPhotoActivity.isPackageInstalled(pageListener.screen, "com.gbwhatsapp", packageManager)) {
            isGbInstalled = true;
        }
        // Each branch pairs a different sourceType, so at most one runs. For example, sourceType 4
        // with only com.whatsapp installed matches no branch, and the click does nothing and shows
        // no toast.
        if (isWhatsInstalled && pageListener.screen.sourceType == 3) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                Bitmap bitmap = null;
                try {
                    // A decode failure is caught by the outer catch and a shareToWhatsApp failure
                    // by the inner one, and both are only logged. isAdAfterShareAllowed is left
                    // unchanged on this route.
                    bitmap = MediaStore.Images.Media.getBitmap(pageListener.screen.getApplicationContext().getContentResolver(), Uri.parse(item.url));
                    try {
                        BigScreenPhotoActivity.shareToWhatsApp(pageListener.screen, bitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    Intent share = new Intent();
                    share.setAction(Intent.ACTION_SEND);
                    // setPackage sends the intent only to that app, so no chooser appears. If the
                    // app cannot take it, ActivityNotFoundException leads to the toast below.
                    share.setPackage("com.whatsapp");
                    share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + item.file.getAbsolutePath()));
                    share.setType("image/jpeg");
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        pageListener.screen.startActivity(share);
                    } catch (android.content.ActivityNotFoundException ex) {
                        Toast.makeText(pageListener.screen.getApplicationContext(), "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
                    }
                    // Runs even after ActivityNotFoundException, because that exception is caught
                    // inside, so the flag is cleared whether or not the share started.
                    AppPrefs.isAdAfterShareAllowed = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (isBusinessInstalled && pageListener.screen.sourceType == 4) {
            try {
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                // Same intent as the type 3 pre-Q route, aimed at the business package and used on
                // every API level.
                share.setPackage("com.whatsapp.w4b");
                share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + item.file.getAbsolutePath()));
                share.setType("image/jpeg");
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    pageListener.screen.startActivity(share);
                } catch (android.content.ActivityNotFoundException ex) {
                    Toast.makeText(pageListener.screen.getApplicationContext(), "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
                }
                // As in the type 3 route, this is cleared even when the target activity was not
                // found.
                AppPrefs.isAdAfterShareAllowed = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (isGbInstalled && pageListener.screen.sourceType == 5) {
            try {
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                // Same intent again, aimed at com.gbwhatsapp and used on every API level.
                share.setPackage("com.gbwhatsapp");
                share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + item.file.getAbsolutePath()));
                share.setType("image/jpeg");
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    pageListener.screen.startActivity(share);
                } catch (android.content.ActivityNotFoundException ex) {
                    Toast.makeText(pageListener.screen.getApplicationContext(), "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
                }
                // Cleared whether or not startActivity succeeded, since its exception is handled
                // inside.
                AppPrefs.isAdAfterShareAllowed = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
