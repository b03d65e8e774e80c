package app.lorbelix;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.InstaStories.MyTutorialActivity;
import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.ThemesMainActivity;

import app.stories.StoryGroup;

/**
 * Kind 0 expects a StatusPreviewFragment target, and any other kind a ThemesMainActivity. Shares
 * always go through a chooser to the com.instagram.android package.
 */
public final class ShareClickListener implements View.OnClickListener{
    public final Object target;
    public final int kind;

    public ShareClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                Boolean savedFlag = StatusPreviewFragment.isSaved;
                if (!StatusPreviewFragment.isSaved) {
                    StoryGroup item = ((StatusPreviewFragment) target).storyItem;
                    if (item.mediaType == 0) {
                        Uri imageUri = Uri.parse(item.url);
                        Intent intent = new Intent("android.intent.action.SEND");
                        intent.setType("image/png");
                        intent.putExtra("android.intent.extra.STREAM", imageUri);
                        intent.setPackage("com.instagram.android");
                        ((StatusPreviewFragment) target).startActivity(Intent.createChooser(intent, "Share via..."));
                        return;
                    }
                    Uri videoUri = Uri.parse(item.url);
                    Intent intent2 = new Intent("android.intent.action.SEND");
                    intent2.setType("video/*");
                    intent2.putExtra("android.intent.extra.STREAM", videoUri);
                    intent2.setPackage("com.instagram.android");
                    ((StatusPreviewFragment) target).startActivity(Intent.createChooser(intent2, "Share via..."));
                    return;
                }
                // Saved files ending in .jpg share the in-memory bitmap, not the file. Each share
                // inserts a new media-store image titled "title".
                if (((StatusPreviewFragment) target).filePath.endsWith(".jpg")) {
                    if (((StatusPreviewFragment) target).bitmap != null) {
                        Bitmap jpgBitmap = ((StatusPreviewFragment) target).bitmap;
                        Uri jpgUri = Uri.parse(MediaStore.Images.Media.insertImage(((StatusPreviewFragment) target).getActivity().getContentResolver(), jpgBitmap, "title", null));
                        Intent intent3 = new Intent("android.intent.action.SEND");
                        intent3.setType("image/png");
                        intent3.setPackage("com.instagram.android");
                        intent3.putExtra("android.intent.extra.STREAM", jpgUri);
                        ((StatusPreviewFragment) target).startActivity(Intent.createChooser(intent3, "Share via..."));
                        return;
                    }
                    // With no bitmap, only a toast is shown and nothing is shared.
                    Toast.makeText(((StatusPreviewFragment) target).getContext(), "Something went wrong.", Toast.LENGTH_SHORT).show();
                    return;
                } else if (((StatusPreviewFragment) target).filePath.contains(".jpg") && ((StatusPreviewFragment) target).imageLoaded) {
                    if (((StatusPreviewFragment) target).bitmap != null) {
                        Bitmap loadedBitmap = ((StatusPreviewFragment) target).bitmap;
                        Uri loadedUri = Uri.parse(MediaStore.Images.Media.insertImage(((StatusPreviewFragment) target).getActivity().getContentResolver(), loadedBitmap, "title", null));
                        Intent intent4 = new Intent("android.intent.action.SEND");
                        intent4.setType("image/png");
                        intent4.setPackage("com.instagram.android");
                        intent4.putExtra("android.intent.extra.STREAM", loadedUri);
                        ((StatusPreviewFragment) target).startActivity(Intent.createChooser(intent4, "Share via..."));
                        return;
                    }
                    Toast.makeText(((StatusPreviewFragment) target).getContext(), "Something went wrong.", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    ((StatusPreviewFragment) target).new ShareTask().execute(new String[0]);
                    return;
                }
            }
            // Any non-zero kind opens MyTutorialActivity from the application context.
            default: {
                String[] permissions = ThemesMainActivity.STORAGE_PERMISSIONS;

                ((ThemesMainActivity) target).startActivity(new Intent(((ThemesMainActivity) target).getApplicationContext(), MyTutorialActivity.class));
                return;
            }
        }
    }
}
