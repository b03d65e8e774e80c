/*
 * One click listener shared by three screens; the kind passed to the constructor picks the branch
 * and the type the target is cast to. Kind 0 saves the video shown in a BigScreenVideosActivity
 * through one of the activity's save methods, chosen by its mediaType and the SDK level, and
 * reports the outcome in toasts. Kind 1 shares the file named by AppConstants.mediaPath from a
 * MyVideoThumbnailActivity through a chooser, as video or image depending on its suffix. Any other
 * kind opens WhatsApp from a StatusPhotoFragment, or shows the fragment's install prompt when the
 * app is missing.
 */
package app.listeners;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.BigScreenVideosActivity;
import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.InstaStories.MyVideoThumbnailActivity;

import java.io.File;

import app.data.AppConstants;
import app.gallery.StatusPhotoFragment;
import app.media2.StatusFileUtils;
import app.ui.listeners.ActionClickListener;

public final class MultiActionClickListener implements View.OnClickListener {

    /**
     * Cast on each click to the type that kind expects. In kind 0 the cast sits outside the try,
     * so a mismatched target throws ClassCastException at click time.
     */
    public final Object target;
    public final int kind;

    /**
     * Nothing here ties kind to target, so a wrong pairing only fails when the view is clicked.
     */
    public MultiActionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0: {
                final BigScreenVideosActivity activity = (BigScreenVideosActivity) this.target;
                try {
                    Toast toast;
                    String videoUrl = activity.videoUrl;
                    // The URL is percent-decoded first, so encoded slashes count as separators:
                    // "x%2FStatuses%2Fclip.mp4" becomes "x/Statuses/clip.mp4" and the name is
                    // "clip.mp4". This name is what every already-downloaded check looks up.
                    String filename = new File(Uri.decode(videoUrl)).getName();
                    // mediaType 1, 2 and 3 each pick their own check and save calls. Any other
                    // value saves nothing and shows no toast.
                    if (activity.mediaType == 1) {
                    // From API 29 (Q) the gallery check takes a context, and saving is left to
                    // downloadToWhatsAppFolder with no toast here. Older versions copy directly
                    // and toast on success.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                try {
                                    final String url = activity.videoUrl;
                                    if (StatusFileUtils.isInGallery(activity.getApplicationContext(), filename)) {
                                        Toast.makeText(activity.getApplicationContext(), "Already Downloaded", Toast.LENGTH_LONG).show();
                                        return;
                                    } else {
                                        activity.downloadToWhatsAppFolder(activity.videoUrl, filename);
                                        return;
                                    }
                                } catch (Exception e) {
                                    // A failed gallery check or download is only logged; the user
                                    // sees no message.
                                    e.printStackTrace();
                                    return;
                                }
                            } else {
                                Log.d("hey", "onCreateurllll: " + filename);
                                if (!StatusFileUtils.isWhatsAppFileDownloaded(filename)) {
                                    final String url = activity.videoUrl;
                                    // A false result from the copy returns without any toast; only
                                    // a true result reaches "Successfully Downloaded".
                                    if (!activity.copyToStatusFolder(activity.getApplicationContext(), url)) {
                                        return;
                                    }
                                    toast = Toast.makeText(activity.getApplicationContext(), "Successfully Downloaded", Toast.LENGTH_LONG);
                                    toast.show();
                                } else {
                                    toast = Toast.makeText(activity.getApplicationContext(), "Already Downloaded", Toast.LENGTH_LONG);
                                    toast.show();
                                }
                            }
                    } else if (activity.mediaType == 2) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            // A file not yet in the business gallery goes to
                            // downloadToBusinessFolder and returns with no toast here; an existing
                            // one gets "Already Downloaded".
                            if (!StatusFileUtils.isInBusinessGallery(filename)) {
                                activity.downloadToBusinessFolder(activity.videoUrl, filename);
                                return;
                            }
                            toast = Toast.makeText(activity.getApplicationContext(), "Already Downloaded", Toast.LENGTH_LONG);
                            toast.show();

                        } else {
                            if (!StatusFileUtils.isBusinessFileDownloaded(filename)) {
                                try {
                                    final String url = activity.videoUrl;
                                    if (url != null && !url.equals("")) {
                                        if (!activity.copyToSavedFolder(activity.getApplicationContext(), url)) {
                                            return;
                                        }
                                    }
                                } catch (Exception e) {
                                    // Unlike the other branches, a failure here is reported to the
                                    // user with a toast before returning.
                                    e.printStackTrace();
                                    Toast.makeText(activity.getApplicationContext(), "Something went wrong", Toast.LENGTH_LONG).show();
                                    return;
                                }
                                toast = Toast.makeText(activity.getApplicationContext(), "Successfully Downloaded", Toast.LENGTH_LONG);
                                toast.show();
                            } else {
                                toast = Toast.makeText(activity.getApplicationContext(), "Already Downloaded", Toast.LENGTH_LONG);
                                toast.show();
                            }
                        }
                    } else if (activity.mediaType == 3) {
                        // mediaType 3 has no SDK split. It always checks with isGbFileDownloaded
                        // and copies with copyToFolder.
                        if (!StatusFileUtils.isGbFileDownloaded(filename)) {
                            final String url = activity.videoUrl;
                            if (!activity.copyToFolder(activity.getApplicationContext(), url)) {
                                return;
                            }
                            toast = Toast.makeText(activity.getApplicationContext(), "Successfully Downloaded", Toast.LENGTH_LONG);
                            toast.show();
                        } else {
                            toast = Toast.makeText(activity.getApplicationContext(), "Already Downloaded", Toast.LENGTH_LONG);
                            toast.show();
                        }
                    }
                } catch (Exception e) {
                    // Exceptions from any mediaType branch end here and are only logged, with no
                    // toast.
                    e.printStackTrace();
                }
                return;
            }
            case 1: {
                final MyVideoThumbnailActivity activity = (MyVideoThumbnailActivity) this.target;
                // Nothing happens when no media path is set.
                if (AppConstants.mediaPath != null) {
                    Intent shareIntent = null;
                    String chooserTitle = null;
                    // The suffix test is on "mp4" without a dot and is case-sensitive, so
                    // "clip.MP4" takes the image path.
                    if (AppConstants.mediaPath.endsWith("mp4")) {
                        // From API 30 (R) the video is shared through a URI parsed from the path
                        // rather than through FileProvider.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            Uri uriVideo = Uri.parse(AppConstants.mediaPath.substring(7));
                            String realPath = null;
                            // The parsed URI is queried for a file path in the DATA column; when
                            // the query returns no cursor, the URI's own path is used instead.
                            Cursor cursor = activity.getContentResolver().query(uriVideo, null, null, null, null);
                            if (cursor == null) {
                                realPath = uriVideo.getPath();
                            } else {
                                cursor.moveToFirst();
                                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                                // An empty cursor, or one without the DATA column, also falls
                                // back to the URI's own path.
                                realPath = cursor.getCount() > 0 && idx >= 0 ? cursor.getString(idx) : uriVideo.getPath();
                                cursor.close();
                            }
                            // This branch starts its own chooser and returns, so it never reaches
                            // the shared startActivity at the end.
                            try {
                                Intent share = new Intent(Intent.ACTION_SEND);
                                share.setType("video/*");
                                final Uri localVideoUrl = Uri.parse(realPath);
                                share.putExtra(Intent.EXTRA_STREAM, localVideoUrl);
                                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                share.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                activity.startActivity(Intent.createChooser(share, "Share"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return;
                        } else {
                            // Before R the file is wrapped by FileProvider with the package name
                            // as authority. A provider with that authority must be declared for
                            // the app, and getUriForFile throws IllegalArgumentException for a
                            // file outside the provider's configured paths.
                            shareIntent = new Intent();
                            shareIntent.setAction(Intent.ACTION_SEND);
                            chooserTitle = "Choose an app";
                            Uri contentUri = FileProvider.getUriForFile(activity, activity.getPackageName(), new File(AppConstants.mediaPath.substring(7)));
                            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            // The MIME type comes from the content resolver for the content URI,
                            // not from the file suffix.
                            shareIntent.setDataAndType(contentUri, activity.getContentResolver().getType(contentUri));
                            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                        }
                    } else {
                        final String path = AppConstants.mediaPath;
                        if (path == null) {
                            return;
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            shareIntent = new Intent(Intent.ACTION_SEND);
                            Uri imageUri = Uri.parse(AppConstants.mediaPath.substring(7));
                            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            shareIntent.setType("image/*");
                            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                            chooserTitle = "Share using";
                        } else {
                            shareIntent = new Intent();
                            shareIntent.setAction(Intent.ACTION_SEND);
                            chooserTitle = "Choose an app";
                            Uri contentUri = FileProvider.getUriForFile(activity, activity.getPackageName(), new File(AppConstants.mediaPath.substring(7)));
                            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            shareIntent.setDataAndType(contentUri, activity.getContentResolver().getType(contentUri));
                            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                        }
                    }
                    // Both pre-R branches and the image branch on R meet here, each having set
                    // shareIntent and chooserTitle.
                    activity.startActivity(Intent.createChooser(shareIntent, chooserTitle));
                }
                return;
            }
            // Every kind other than 0 and 1 lands here, so the target must be a
            // StatusPhotoFragment.
            default: {
                final StatusPhotoFragment fragment = (StatusPhotoFragment) this.target;
                // Checks for the "com.whatsapp" package; when it is found, WhatsApp is opened and
                // the install prompt is left unchanged.
                if (StatusFileUtils.isAppInstalled(fragment.getContext(), "com.whatsapp")) {
                    StatusFileUtils.openWhatsApp(fragment.getContext());
                } else {
                    fragment.installNowLayout.setVisibility(View.VISIBLE);
                    // The install button gets its listener only when the prompt is shown;
                    // ActionClickListener kind 1 handles it with this fragment.
                    fragment.installButtonLayout.setOnClickListener(new ActionClickListener(1, fragment));
                }
            }
        }
    }
}
