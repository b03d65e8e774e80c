package app.listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;

import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.BigScreenPhotoActivity;

import app.media2.AppPrefs;
import app.media2.MediaFile;

public final class ShareImageClickListener implements View.OnClickListener {
    public final BigScreenPhotoActivity.PhotoPageChangeListener pageListener;
    public final MediaFile item;

    public ShareImageClickListener(BigScreenPhotoActivity.PhotoPageChangeListener pageListener, MediaFile item) {
        this.pageListener = pageListener;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // A null url skips sharing with no message to the user.
                if (item.url != null) {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(pageListener.screen.getApplicationContext()
                            .getContentResolver(), Uri.parse(item.url));
                    BigScreenPhotoActivity.shareBitmap(pageListener.screen, bitmap);
                }
            } else {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + item.file.getAbsolutePath()));
                pageListener.screen.startActivity(Intent.createChooser(intent, "Share image"));
                // Cleared only on the pre-Q route, after the chooser has been started.
                AppPrefs.isAdAfterShareAllowed = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
