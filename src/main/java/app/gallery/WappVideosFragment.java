/*
 * Shows status videos and lets the user select several to save or share. Loading starts on every
 * onResume rather than in onViewCreated. onResume closes any open selection and replaces items and
 * actionCallback. It then runs GalleryTask on a new thread when
 * StatusFileUtils.whatsAppStatusesDir exists, or VideoScanTask over a document-tree URI otherwise.
 * Saving depends on the API level: from 29 up, downloadVideo writes a new MediaStore entry after
 * an isInGallery check; below 29, copyRecursive and copyFile write into
 * StatusFileUtils.downloadDir.
 */
package app.gallery;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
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
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.adapter.VideoAdapter;
import app.media2.AppPrefs;
import app.media2.MediaFile;
import app.media2.StatusFileUtils;
import app.media2.WindowFlagUtils;

import com.TS.StatusSaverforWhatsapp.LorbeLix.R;
import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.WappActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

/**
 * Fragment that manages and displays video Statuses.
 */
public class WappVideosFragment extends androidx.fragment.app.Fragment {

    /**
     * This is the pager page selected after a download.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * Bound to the Looper of the thread that constructs the fragment.
     */
    public final Handler handler = new Handler();
    public String statusPath;
    public VideoAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * Replaced with a fresh empty list on each onResume, before the scan thread starts.
     */
    public ArrayList<MediaFile> items;
    public ActionMode actionMode;
    public CardView helperCard;
    public RelativeLayout installBanner;
    public LinearLayout installNowLayout;
    public String folderName;
    /**
     * Recreated on each onResume and handed to startSupportActionMode by selectItem.
     */
    public VideoActionCallback actionCallback;

    /**
     * Toggles video selection in the list for multi-selection operations.
     */
    public static void selectItem(WappVideosFragment fragment, int index) {
        // The action mode is created on the first selection and set back to null in
        // VideoActionCallback.onDestroyActionMode, so one selection run shares a single instance.
        if (fragment.actionMode == null) {
            // The host activity must be an AppCompatActivity, or this cast throws.
            fragment.actionMode = ((AppCompatActivity) fragment.getActivity()).startSupportActionMode(fragment.actionCallback);
        }
        // Toggling happens before the count, so the first long press both opens the mode and marks
        // that item.
        fragment.adapter.toggleSelection(index);
        int count = fragment.adapter.getSelectedCount();
        // Removing the last selection calls finish(). Otherwise the title is the count followed by
        // txtSelected, so 3 selected gives "3" plus that string.
        if (count == 0) {
            fragment.actionMode.finish();
        } else {
            fragment.actionMode.setTitle(count + fragment.getResources().getString(R.string.txtSelected));
            fragment.actionMode.invalidate();
        }
    }

    @Override
    public void onResume() {
        // Finishing an open mode runs onDestroyActionMode, which clears the old adapter's
        // selection before items is replaced.
        if (actionMode != null) {
            actionMode.finish();
        }
        items = new ArrayList<>();
        actionCallback = new VideoActionCallback();
        // If the statuses directory exists as a File, it is scanned on a plain thread. Otherwise
        // videos are read through a document tree URI on a thread of its own.
        if (StatusFileUtils.whatsAppStatusesDir.exists()) {
            Thread thread = new Thread(new GalleryTask(1, this));
            thread.start();
        } else {
            Uri uri;
            // Without a saved folder URI, a built-in tree URI is used.
            if (AppPrefs.folderUri == null) {
                uri = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses");
            } else {
                uri = AppPrefs.folderUri;
            }
            // The scan runs off the main thread and receives this fragment together with the
            // chosen URI.
            new Thread(new VideoScanTask(this, uri)).start();
        }
        // base fragment flag set when this callback completes
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.container_wapp_vids, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Only views are looked up here; the list is filled from onResume.
        recyclerView = view.findViewById(R.id.recyclerViewVideo);
        helperCard = view.findViewById(R.id.cvHelper);
        RelativeLayout videosContainer = view.findViewById(R.id.videos_container);
        installBanner = view.findViewById(R.id.rel_btn_install);
        installNowLayout = view.findViewById(R.id.lin_install_now);
        AppPrefs prefs = new AppPrefs(requireContext());
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
    }

    /**
     * Copies a file from the source path to the destination path using FileChannel.
     * Shows a Toast upon success and triggers media scanner to update the gallery.
     */
    public void copyFile(File source, File target) throws IOException {
        FileChannel srcChannel = null;
        FileChannel dstChannel = null;
        // Missing parent directories are created before the target file.
        if (!target.getParentFile().exists()) {
            target.getParentFile().mkdirs();
        }
        if (!target.exists()) {
            target.createNewFile();
        }
        try {
            srcChannel = new FileInputStream(source).getChannel();
            // FileOutputStream opens without append, so an existing target is overwritten.
            dstChannel = new FileOutputStream(target).getChannel();
            // A single call copies the source's full size, starting at offset 0 of the target.
            dstChannel.transferFrom(srcChannel, 0L, srcChannel.size());
            Toast.makeText(getContext(), "Videos Saved", Toast.LENGTH_SHORT).show();
            Intent scanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            scanIntent.setData(Uri.fromFile(target));
            getContext().sendBroadcast(scanIntent);
        } finally {
            if (srcChannel != null) {
                srcChannel.close();
            }
            if (dstChannel != null) {
                dstChannel.close();
            }
        }
    }

    /**
     * Recursively copies files or directories from a source path to a destination path.
     */
    public void copyRecursive(String sourcePath, String destinationPath) {
        try {
            File sourceFile = new File(sourcePath);
            // The target keeps the source's name. For example, "/s/v.mp4" copied to "/d" becomes
            // "/d/v.mp4".
            File destinationFile = new File(destinationPath, sourceFile.getName());
            if (sourceFile.isDirectory()) {
                // list() returns null for an unreadable directory; the resulting
                // NullPointerException lands in the catch below.
                for (String entry : sourceFile.list()) {
                    copyRecursive(new File(sourceFile, entry).getPath(), destinationFile.getPath());
                }
                return;
            }
            copyFile(sourceFile, destinationFile);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies a video from the given content URI into the shared "WhatsApp Status Saver" folder
     * through MediaStore, under DCIM on Android 10 and under Pictures otherwise.
     */
    public void downloadVideo(String url, String fileName) {
        OutputStream outputStream;
        ContentResolver contentResolver;
        InputStream inputStream;
        ContentValues contentValues;
        // This File is used only when url is a plain path.
        File sourceFile = new File(url);
        try {
            // A content URI is opened through the resolver as it is; a path as a file URI, from
            // the file system.
            inputStream = requireContext().getContentResolver().openInputStream(url.startsWith("/") ? Uri.fromFile(sourceFile) : Uri.parse(url));
            contentResolver = requireContext().getContentResolver();
            contentValues = new ContentValues();
            // These keys are the MediaStore column names for display name, MIME type and relative
            // path. The MIME type is fixed to video/mp4 whatever the source.
            contentValues.put("_display_name", fileName);
            contentValues.put("mime_type", "video/mp4");
            String relativePath;
            // Only API 29 exactly uses DCIM; API 30 and later use Pictures.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                relativePath = Environment.DIRECTORY_DCIM + "/WhatsApp Status Saver";
            } else {
                relativePath = Environment.DIRECTORY_PICTURES + "/WhatsApp Status Saver";
            }
            contentValues.put("relative_path", relativePath);

            // insert returns the URI of the new row, which is then opened for writing.
            Uri newUri = contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
            outputStream = contentResolver.openOutputStream(newUri);
            try {
                // The copy moves up to 1024 bytes per read. At the end of the stream read returns
                // -1, which stops the loop.
                byte[] buffer = new byte[1024];
                while (true) {
                    int bytesRead = inputStream.read(buffer);
                    if (bytesRead <= 0) {
                        break;
                    }
                    outputStream.write(buffer, 0, bytesRead);
                }
                outputStream.close();
                inputStream.close();
                Toast.makeText(getContext(), "Downloaded Successfully", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
            }
            try {
                outputStream.flush();
                outputStream.close();
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            // A failure while opening the source or the destination is printed and ends the method
            // without a toast.
            e.printStackTrace();
            return;
        }
    }

    /**
     * Implements video action mode (download, share, cancel) for multi-selection.
     */
    public final class VideoActionCallback implements ActionMode.Callback {

        @Override
        public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
            final WappActivity activity = (WappActivity) getActivity();
            actionMode.getMenuInflater().inflate(R.menu.menus_toolbar, menu);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode actionMode, MenuItem item) {
            // Every download is followed by switching WappActivity's pager to DEFAULT_INDEX and
            // finishing the mode; the activity must be a WappActivity.
            if (item.getItemId() == R.id.toolbar_download) {
                try {
                    ArrayList<Integer> selectedPositions = adapter.getSelectedItems();
                    Log.d("TAG", "downloadImages: " + selectedPositions);
                    for (int i = 0; i < selectedPositions.size(); i++) {
                        String url = WappVideosFragment.this.items.get(selectedPositions.get(i)).url;
                        // The name is taken after URI-decoding, so a content URI ending in
                        // "%2Fclip.mp4" and a path ending in "/clip.mp4" both give "clip.mp4".
                        String displayName = new File(Uri.decode(url)).getName();
                        if (Build.VERSION.SDK_INT >= 29) {
                            // From API 29, the duplicate check asks the gallery for the decoded
                            // display name.
                            if (!StatusFileUtils.isInGallery(getContext(), displayName)) {
                                WappVideosFragment.this.downloadVideo(url, displayName);
                            } else {
                                Toast.makeText(WappVideosFragment.this.getContext(), "Files Already Downloaded", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            // Below API 29, the name is taken from the raw url after its last
                            // slash.
                            boolean isDownloaded = StatusFileUtils.isStatusFileDownloaded(
                                    url.substring(url.lastIndexOf("/") + 1)
                            );
                            if (!isDownloaded) {
                                WappVideosFragment.this.copyRecursive(url, StatusFileUtils.downloadDir);
                            } else {
                                Toast.makeText(WappVideosFragment.this.getContext(), "Files Already Downloaded", Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                } catch (Exception e) {
                    // An exception stops the remaining selected items. The pager switch and the
                    // finish() call still run.
                    e.printStackTrace();
                }
                ((WappActivity) requireActivity()).viewPager.setCurrentItem(DEFAULT_INDEX);
            } else {
                if (item.getItemId() == R.id.toolbar_share) {
                    ArrayList<String> paths = new ArrayList<>();
                    ArrayList<Integer> selectedPositions = adapter.getSelectedItems();
                    // The loop walks the selection backwards, so positions [1, 4] give paths for
                    // items 4 then 1.
                    int i = selectedPositions.size();
                    while (true) {
                        i--;
                        if (i < 0) {
                            break;
                        }
                        paths.add(WappVideosFragment.this.items.get(selectedPositions.get(i)).url);
                    }
                    StatusFileUtils.shareVideos(getContext(), paths);
                    AppPrefs.isAdAfterShareAllowed = false;
                } else if (item.getItemId() == R.id.toolbar_cancel) {
                    actionMode.finish();
                    // Cancel returns here and skips the finish() call at the end; download and share
                    // fall through to it.
                    return true;
                } else {
                    // Unhandled menu items return false and leave the mode open.
                    return false;
                }
            }
            // Download and share both end here; finish leads to onDestroyActionMode.
            actionMode.finish();
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode actionMode) {
            // The selection is cleared before actionMode is nulled, so the next selectItem starts
            // a fresh mode.
            adapter.selectedItems.clear();
            adapter.notifyDataSetChanged();
            WappVideosFragment.this.actionMode = null;
            // The host must be a WappActivity, or this cast throws.
            WindowFlagUtils.applyFullscreenWindowFlags((WappActivity) getActivity());
        }
    }
}
