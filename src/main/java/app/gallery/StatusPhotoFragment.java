/*
 * Shows status images in a three-column grid with multi-select. onViewCreated looks up the views
 * and creates the action-mode callback. Each onResume ends any open selection, replaces mediaList
 * with an empty list and starts a background load: LoadStatusTask when the statuses folder exists,
 * or otherwise ScanStatusImagesTask over a tree URI. Taps during selection and long presses go
 * through toggleItemSelection, which opens a contextual mode whose menu downloads, shares or
 * cancels the selected positions. The static helpers take the fragment as an argument so the
 * separate task classes can drive its views.
 */
package app.gallery;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.adapter.ImageStatusAdapter;
import app.listeners.MultiActionClickListener;
import app.media2.AppPrefs;
import app.media2.MediaFile;
import app.media2.StatusFileUtils;
import app.media2.WindowFlagUtils;

import app.tasks.LoadStatusTask;

import com.TS.StatusSaverforWhatsapp.LorbeLix.R;
import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.WappActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Objects;

public class StatusPhotoFragment extends Fragment {
    public static final int defaultPosition = 0;
    /**
     * Non-null only while the selection mode is open; onDestroyActionMode sets it back to null,
     * which lets toggleItemSelection start a new mode.
     */
    public ActionMode actionMode;
    public ActionModeCallback actionModeCallback;
    public CardView helperCard;
    public LinearLayout installNowLayout;
    public RelativeLayout installButtonLayout;
    /**
     * Set by ScanStatusImagesTask to the URI string of the most recent image it found.
     */
    public String mainUri;
    /**
     * Holds MediaFile entries, and the adapter's selected positions index into it, so it is
     * replaced rather than reused on each resume.
     */
    public ArrayList mediaList;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the fragment; background tasks use it to reach the views.
     */
    public final Handler handler = new Handler();
    public ImageStatusAdapter photoAdapter;
    public RecyclerView recyclerView;

    public static void showOpenWhatsAppButton(StatusPhotoFragment fragment) {
        fragment.helperCard.setVisibility(View.VISIBLE);
        // Needs onViewCreated to have set helperCard; the open button gets a new
        // MultiActionClickListener each time the card is shown.
        fragment.helperCard.findViewById(R.id.open_whats_app).setOnClickListener(new MultiActionClickListener(2, fragment));
    }

    /**
     * Toggles one position and keeps the action mode in step. The mode is created on the first
     * toggle and handed to finish() when the count falls to zero; otherwise it is retitled.
     */
    public static void toggleItemSelection(StatusPhotoFragment fragment, int position) {
        // The cast needs the host activity to be an AppCompatActivity, or it throws
        // ClassCastException.
        if (fragment.actionMode == null) {
            fragment.actionMode = ((AppCompatActivity) fragment.requireActivity()).startSupportActionMode(fragment.actionModeCallback);
        }
        // The mode is opened before the toggle, so the first long press both starts selection mode
        // and selects the item.
        fragment.photoAdapter.toggleSelection(position);
        int selectedCount = fragment.photoAdapter.getSelectedCount();
        // Zero here means the last selected item was just deselected; finishing triggers
        // onDestroyActionMode, which clears the selection and nulls actionMode.
        if (selectedCount == 0) {
            fragment.actionMode.finish();
            return;
        }
        ActionMode mode = fragment.actionMode;
        StringBuilder sb = new StringBuilder();
        sb.append(selectedCount);
        // The title is the count followed directly by the txtSelected string; for example, three
        // selected items give "3" plus that string, with no separator added here.
        sb.append(fragment.getResources().getString(R.string.txtSelected));
        mode.setTitle(sb.toString());
        fragment.actionMode.invalidate();
    }

    // Reloads the status images, from the statuses folder when it is readable, otherwise through the tree URI.
    @Override
    public final void onResume() {
        ActionMode mode = this.actionMode;
        if (mode != null) {
            // Finishing any open mode clears the adapter's selection before the list is rebuilt,
            // so no selected index points into the new list.
            mode.finish();
        }
        ArrayList oldList = this.mediaList;
        if (oldList != null && oldList.size() > 0) {
            try {
                this.mediaList.clear();
                // Any exception while clearing is only printed, and the reload below still runs.
                this.recyclerView.setAdapter(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.mediaList = new ArrayList();
        if (StatusFileUtils.whatsAppStatusesDir.exists()) {
            new Thread(new LoadStatusTask(2, this)).start();
        } else {
            // A tree URI saved in AppPrefs.folderUri takes priority; the built-in tree URI is only
            // used when none is stored.
            Uri uri = AppPrefs.folderUri;
            if (uri == null) {
                uri = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses");
            }
            // Each call scans on a new thread, which ends with the scan.
            new Thread(new ScanStatusImagesTask(this, uri)).start();
        }
        super.onResume();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        this.recyclerView = view.findViewById(R.id.rvWappPhoto);
        RelativeLayout progressLayout = view.findViewById(R.id.progressBar);
        this.helperCard = view.findViewById(R.id.cvHelper);
        RelativeLayout imageContainer = view.findViewById(R.id.image_container);
        this.installButtonLayout = view.findViewById(R.id.rel_btn_install);
        this.installNowLayout = view.findViewById(R.id.lin_install_now);
        // Installs a VM policy with no detections enabled, replacing any StrictMode VM checks set
        // earlier in the process.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        String TAG = "TAG";
        Log.d(TAG, "onViewCreated: ");
        // The callback must exist before the first toggle, because toggleItemSelection passes it
        // to startSupportActionMode.
        this.actionModeCallback = new ActionModeCallback();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.container_wapp_photos, viewGroup, false);
    }

    /**
     * Copies source into target, creating missing parent folders and the target first; existing
     * content is overwritten from position zero. On success it shows a toast and asks the media
     * scanner to index the copy. Both channels are closed even when the copy throws.
     */
    public final void copyFile(File source, File target) throws IOException {
        if (!target.getParentFile().exists()) {
            target.getParentFile().mkdirs();
        }
        if (!target.exists()) {
            target.createNewFile();
        }
        FileChannel sourceChannel = null;
        FileChannel destinationChannel = null;
        try {
            sourceChannel = new FileInputStream(source).getChannel();
            destinationChannel = new FileOutputStream(target).getChannel();
            // Reads from the fresh source stream's start, position 0, for up to the source's size
            // in bytes, writing at position 0 of the truncated target.
            destinationChannel.transferFrom(sourceChannel, 0L, sourceChannel.size());
            Toast.makeText(getContext(), "Picture Saved", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            intent.setData(Uri.fromFile(target));
            getContext().sendBroadcast(intent);
        } finally {
            if (sourceChannel != null) {
                sourceChannel.close();
            }
            if (destinationChannel != null) {
                destinationChannel.close();
            }
        }
    }

    /**
     * Copies sourcePath into folder targetDir under its own name, recursing into directories. For example,
     * "/a/s" with "/d" copies "/a/s/x.jpg" to "/d/s/x.jpg". Any exception is logged and ends the
     * rest of that call.
     */
    public final void copyRecursively(String sourcePath, String targetDir) {
        try {
            File source = new File(sourcePath);
            // target is the destination for this entry itself; recursing with target's path makes
            // each child land inside it.
            File target = new File(targetDir, source.getName());
            if (source.isDirectory()) {
                // If the directory cannot be listed, the resulting exception is caught below and
                // that subtree is skipped.
                for (String child : source.list()) {
                    copyRecursively(new File(source, child).getPath(), target.getPath());
                }
            } else {
                copyFile(source, target);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drives the contextual menu opened by toggleItemSelection; each handled action finishes the
     * mode, and finishing it resets the selection.
     */
    public final class ActionModeCallback implements ActionMode.Callback {
        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false reports that the menu was not changed, so it stays as inflated in
            // onCreateActionMode.
            return false;
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            WappActivity activity = (WappActivity) StatusPhotoFragment.this.getActivity();
            mode.getMenuInflater().inflate(R.menu.menus_toolbar, menu);
            return true;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem menuItem) {
            int itemId = menuItem.getItemId();
            if (itemId == R.id.toolbar_download) {
                ArrayList selectedItems = StatusPhotoFragment.this.photoAdapter.getSelectedItems();
                String TAG = "TAG";
                Log.d(TAG, "downloadImages: " + selectedItems);
                for (int i = 0; i < selectedItems.size(); i++) {
                    // Each selected position is mapped back to its MediaFile in mediaList, and
                    // only its url is used.
                    String uri = ((MediaFile) StatusPhotoFragment.this.mediaList.get((Integer) selectedItems.get(i))).url;
                    Bitmap bitmap = null;
                    // The name after the last "/" of the decoded url, for a file path or a tree URI, is
                    // kept.
                    String fileName = new File(Uri.decode(uri)).getName();
                    // Below API 29 the file is copied into StatusFileUtils.downloadDir; from 29 on
                    // it is written through MediaStore instead.
                    if (Build.VERSION.SDK_INT < 29) {
                        // The already-downloaded check uses the raw text after the last slash, for
                        // example "x.jpg" from "/a/s/x.jpg".
                        String lastSegment = uri.substring(uri.lastIndexOf("/") + 1);
                        if (!StatusFileUtils.isStatusFileDownloaded(lastSegment)) {
                            StatusPhotoFragment.this.copyRecursively(uri, StatusFileUtils.downloadDir);
                        } else {
                            Toast.makeText(StatusPhotoFragment.this.getContext(), "Files Already Downloaded", Toast.LENGTH_LONG).show();
                        }
                    } else if (!StatusFileUtils.isInGallery(StatusPhotoFragment.this.getContext(), fileName)) {
                        try {
                            // A url starting with "/" is a file path and becomes a file URI;
                            // anything else is parsed as a content URI, such as a document URI
                            // from the tree scan.
                            bitmap = MediaStore.Images.Media.getBitmap(StatusPhotoFragment.this.getActivity().getContentResolver(), uri.startsWith("/") ? Uri.fromFile(new File(uri)) : Uri.parse(uri));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        try {
                            if (Build.VERSION.SDK_INT >= 29) {
                                ContentResolver contentResolver = StatusPhotoFragment.this.getActivity().getContentResolver();
                                ContentValues contentValues = new ContentValues();
                                contentValues.put("_display_name", fileName);
                                contentValues.put("mime_type", "image/*");
                                StringBuilder sb = new StringBuilder();
                                // Exactly API 29 saves under DCIM and later versions under
                                // Pictures, each in the same named subfolder given as
                                // relative_path.
                                sb.append(Build.VERSION.SDK_INT == 29 ? Environment.DIRECTORY_DCIM : Environment.DIRECTORY_PICTURES);
                                sb.append(File.separator);
                                sb.append("Whatsapp Status Saver");
                                contentValues.put("relative_path", sb.toString());
                                Uri imageUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                                OutputStream outputStream = contentResolver.openOutputStream(imageUri);
                                try {
                                    // The bitmap is re-encoded as JPEG at quality 100, so the
                                    // saved file is a re-compressed copy rather than the original
                                    // bytes.
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, (FileOutputStream) outputStream);
                                    Objects.requireNonNull(outputStream);
                                    Toast.makeText(StatusPhotoFragment.this.getContext(), "Successfully Downloaded", Toast.LENGTH_SHORT).show();
                                } finally {
                                    outputStream.close();
                                }
                            }
                        } catch (Exception e) {
                            // A failure in inserting or writing lands here, shows a toast, and the
                            // loop moves on to the next selected item.
                            Toast.makeText(StatusPhotoFragment.this.getContext(), "Image Not Saved", Toast.LENGTH_SHORT).show();
                            String TAG2 = "onBtnSavePng";
                            Log.d(TAG2, e.toString());
                        }
                    } else {
                        Toast.makeText(StatusPhotoFragment.this.getContext(), "Files Already Downloaded", Toast.LENGTH_LONG).show();
                    }
                }
                // The mode is finished once after the whole loop, which clears the selection
                // through onDestroyActionMode.
                mode.finish();
                return true;
            } else if (itemId == R.id.toolbar_share) {
                ArrayList selectedItems = StatusPhotoFragment.this.photoAdapter.getSelectedItems();
                ArrayList urls = new ArrayList();
                // Positions are walked from last to first, so urls holds the items in reverse
                // order of the selection list.
                for (int size = selectedItems.size() - 1; size >= 0; size--) {
                    urls.add(((MediaFile) StatusPhotoFragment.this.mediaList.get((Integer) selectedItems.get(size))).url);
                }
                StatusFileUtils.shareImages(StatusPhotoFragment.this.getContext(), urls);
                AppPrefs.isAdAfterShareAllowed = false;
                mode.finish();
                return true;
            } else if (itemId != R.id.toolbar_cancel) {
                return false;
            } else {
                mode.finish();
                return true;
            }
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Clearing the selection here covers every way the mode ends, so the next mode starts
            // with nothing selected.
            StatusPhotoFragment.this.photoAdapter.selectedItems.clear();
            StatusPhotoFragment.this.photoAdapter.notifyDataSetChanged();
            StatusPhotoFragment.this.actionMode = null;
            // The host must be a WappActivity for this cast; fullscreen window flags are
            // re-applied whenever the mode ends.
            WindowFlagUtils.applyFullscreenWindowFlags((WappActivity) StatusPhotoFragment.this.getActivity());
        }
    }
}
