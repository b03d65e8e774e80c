/*
 * Handles a share click by building a SEND intent for media and opening it through a chooser. The
 * kind passed in picks the branch and fixes the target's type: with 0 the target must be a
 * StatusPreviewFragment, and with any other value it must be a ThemesMainActivity. A mismatch
 * fails the cast only when the view is clicked. For the fragment, unsaved stories share their url
 * directly. Saved files share a bitmap copied into the media store, or else hand the work to the
 * fragment's ShareTask.
 */
package app.lorbelix;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.InstaStories.MyTutorialActivity;
import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.ThemesMainActivity;

import app.stories.Story;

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
                // isSaved is a static flag, so it is read for the class and not for this target.
                // When it is false, the story's url is parsed as the stream Uri and nothing is
                // copied.
                if (!StatusPreviewFragment.isSaved) {
                    Story item = ((StatusPreviewFragment) target).storyItem;
                    if (item.mediaType == 0) {
                        Uri imageUri = Uri.parse(item.url);
                        Intent intent = new Intent("android.intent.action.SEND");
                        intent.setType("image/png");
                        intent.putExtra("android.intent.extra.STREAM", imageUri);
                        // setPackage limits the intent to that one package, so the chooser lists
                        // only its matching activities.
                        intent.setPackage("com.instagram.android");
                        ((StatusPreviewFragment) target).startActivity(Intent.createChooser(intent, "Share via..."));
                        return;
                    }
                    Uri videoUri = Uri.parse(item.url);
                    Intent videoIntent = new Intent("android.intent.action.SEND");
                    videoIntent.setType("video/*");
                    videoIntent.putExtra("android.intent.extra.STREAM", videoUri);
                    videoIntent.setPackage("com.instagram.android");
                    ((StatusPreviewFragment) target).startActivity(Intent.createChooser(videoIntent, "Share via..."));
                    return;
                }
                // A path ending in .jpg needs the fragment's decoded bitmap. Without it, a toast
                // reports the failure and nothing is shared.
                if (((StatusPreviewFragment) target).filePath.endsWith(".jpg")) {
                    if (((StatusPreviewFragment) target).bitmap != null) {
                        Bitmap jpgBitmap = ((StatusPreviewFragment) target).bitmap;
                        // insertImage stores the bitmap as a new media store image titled "title"
                        // and returns its content Uri as a string, which is parsed back for the
                        // stream extra.
                        Uri jpgUri = Uri.parse(MediaStore.Images.Media.insertImage(((StatusPreviewFragment) target).getActivity().getContentResolver(), jpgBitmap, "title", null));
                        Intent jpgIntent = new Intent("android.intent.action.SEND");
                        jpgIntent.setType("image/png");
                        jpgIntent.setPackage("com.instagram.android");
                        jpgIntent.putExtra("android.intent.extra.STREAM", jpgUri);
                        ((StatusPreviewFragment) target).startActivity(Intent.createChooser(jpgIntent, "Share via..."));
                        return;
                    }
                    Toast.makeText(((StatusPreviewFragment) target).getContext(), "Something went wrong.", Toast.LENGTH_SHORT).show();
                    return;
                } else if (((StatusPreviewFragment) target).filePath.contains(".jpg") && ((StatusPreviewFragment) target).imageLoaded) {
                    if (((StatusPreviewFragment) target).bitmap != null) {
                        Bitmap loadedBitmap = ((StatusPreviewFragment) target).bitmap;
                        Uri loadedUri = Uri.parse(MediaStore.Images.Media.insertImage(((StatusPreviewFragment) target).getActivity().getContentResolver(), loadedBitmap, "title", null));
                        Intent loadedIntent = new Intent("android.intent.action.SEND");
                        loadedIntent.setType("image/png");
                        loadedIntent.setPackage("com.instagram.android");
                        loadedIntent.putExtra("android.intent.extra.STREAM", loadedUri);
                        ((StatusPreviewFragment) target).startActivity(Intent.createChooser(loadedIntent, "Share via..."));
                        return;
                    }
                    Toast.makeText(((StatusPreviewFragment) target).getContext(), "Something went wrong.", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    ((StatusPreviewFragment) target).new ShareTask().execute(new String[0]);
                    return;
                }
            }
            // Any kind other than 0 opens MyTutorialActivity from the activity's application
            // context.
            default: {
                ((ThemesMainActivity) target).startActivity(new Intent(((ThemesMainActivity) target).getApplicationContext(), MyTutorialActivity.class));
                return;
            }
        }
    }
}
