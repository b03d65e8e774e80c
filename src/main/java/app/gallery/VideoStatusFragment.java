/*
 * Fragment that lists business-status videos in a one-column RecyclerView, with long-press
 * multi-select for sharing and saving. onResume rebuilds the list each time. If the statuses
 * directory exists, loading goes to ScanFilesTask on a new thread. Otherwise it reads the document
 * tree at AppPrefs.documentUri, or a fixed default, and builds the adapter itself. selectItem
 * starts and ends a support action mode, and ActionModeCallback handles share, download and
 * cancel. handler, items, adapter and actionMode are public and are also written by helper tasks
 * such as AdapterSetupTask.
 */
package app.gallery;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.adapter.VideoAdapter;
import app.media2.AppPrefs;
import app.media2.MediaFile;
import app.media2.StatusFileUtils;
import app.media2.WindowFlagUtils;

import com.TS.StatusSaverforWhatsapp.LorbeLix.R;
import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.BSActivity;
import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.BigScreenVideosActivity;

import androidx.documentfile.provider.DocumentFile;

import androidx.appcompat.app.AppCompatActivity;

import androidx.appcompat.view.ActionMode;

import tasks.ShowVideosTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

public class VideoStatusFragment extends Fragment {
    /**
     * Page of the host's viewPager shown again after a download.
     */
    public static final int INITIAL_INDEX = 0;
    /**
     * currentUri and currentPath keep only the last matching video from the most recent document
     * scan.
     */
    public String currentUri;
    public String currentPath;
    /**
     * Bound to the looper of the thread that constructs the fragment, so tasks posted here,
     * including those from the scan thread, run on that thread.
     */
    public final Handler handler = new Handler();
    public RecyclerView recyclerView;
    public VideoAdapter adapter;
    public ArrayList<MediaFile> items;
    /**
     * Non-null only while a selection mode is open. onDestroyActionMode sets it back to null.
     */
    public ActionMode actionMode;
    public ActionModeCallback actionModeCallback;
    public CardView helperCard;
    public RelativeLayout installButtonLayout;
    public LinearLayout installNowLayout;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        recyclerView = view.findViewById(R.id.recyclerViewVideo);
        helperCard = view.findViewById(R.id.cvHelper);
        RelativeLayout videosContainer = view.findViewById(R.id.videos_container);
        installButtonLayout =view.findViewById(R.id.rel_btn_install);
        installNowLayout = view.findViewById(R.id.lin_install_now);

        // A policy built with nothing enabled replaces the current VM policy, which switches off
        // VM-level StrictMode detections for the whole process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
    }

    /**
     * Copies pathFrom into the folder pathTo and keeps its name, so /a/v.mp4 copied to /s becomes
     * /s/v.mp4. A directory is recreated as pathTo/name, and each child is copied into it by
     * recursion. A failure is caught and toasted at the level where it happens, and the caller's
     * loop carries on with the next entry.
     */
    public void copyRecursively(String pathFrom, String pathTo) {

        try {
            File sourceLocation = new File(pathFrom); // Before Download
            File targetLocation = new File(pathTo, sourceLocation.getName()); // After download
            if (sourceLocation.isDirectory()) {
                String[] allFiles = sourceLocation.list();
                // list() gives null for an unreadable directory. The loop then throws, and the
                // catch below reports it.
                for (String file : allFiles) {
                    String src = (new File(sourceLocation, file).getPath());
                    String dst = targetLocation.getPath();
                    copyRecursively(src, dst);
                }
            } else {
                copyFile(sourceLocation, targetLocation);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Creates any missing parent folders and the target, then copies the whole source in one
     * channel transfer from offset 0. Any existing target content is replaced. On success it
     * toasts and asks the media scanner to index the target. The channels are closed in finally
     * even when the transfer throws, and IOExceptions reach the caller.
     */
    public void copyFile(File sourceFile, File targetFile) throws IOException {

        if (!targetFile.getParentFile().exists())
            targetFile.getParentFile().mkdirs();

        if (!targetFile.exists()) {
            targetFile.createNewFile();
        }

        FileChannel in = null;
        FileChannel out = null;
        try {
            in = new FileInputStream(sourceFile).getChannel();
            out = new FileOutputStream(targetFile).getChannel();
            out.transferFrom(in, 0, in.size());
            Toast.makeText(getContext(), "Videos Saved", Toast.LENGTH_SHORT).show();

            Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            scanIntent.setData(Uri.fromFile(targetFile));
            this.getContext().sendBroadcast(scanIntent);
        } finally {
            if (in != null) {
                in.close();
            }
            if (out != null) {
                out.close();
            }
        }
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.container_bs_vids, container, false);
    }



    /**
     * Finishes any open mode first, so old selection positions are not applied to the new list.
     * The directory branch leaves all view work to the scan task. The document branch lists the
     * tree and builds the adapter on this thread.
     */
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onResume() {
        if (actionMode != null) {
            actionMode.finish();
        }

        items = new ArrayList<>();
        actionModeCallback = new ActionModeCallback();
        final boolean exists = StatusFileUtils.businessStatusesDir.exists();
        if (exists) {
            // ScanFilesTask in mode 0 scans on a new thread, and this branch creates no adapter
            // itself.
            Thread scanThread = new Thread(new ScanFilesTask(0, this));
            scanThread.start();

        } else {
            Uri uri = AppPrefs.documentUri;
            if (uri == null) {
                uri = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia%2Fcom.whatsapp.w4b%2FWhatsApp Business%2FMedia%2F.Statuses");
            }
            items = new ArrayList<>();
            DocumentFile statusesTree = DocumentFile.fromTreeUri(getContext(), uri);
            for (DocumentFile file : statusesTree.listFiles()) {
                String fileUri = file.getUri().toString();
                // The check is against the end of the content Uri string and is case-sensitive.
                // For example, .3GPP and .3gp are listed, but .MP4 is not.
                if (fileUri.endsWith(".mp4") || fileUri.endsWith(".3GPP") || fileUri.endsWith(".3gp") || fileUri.endsWith(".mkv") || fileUri.endsWith(".webm") || fileUri.endsWith(".avi")) {
                    this.currentUri = file.getUri().toString();
                    // currentPath only removes a fixed media-folder segment from the Uri string.
                    // The tap, share and download code in this fragment read each item's url,
                    // which is the content Uri itself.
                    this.currentPath = this.currentUri.replace("/Android/media/com.whatsapp", "");
                    MediaFile mediaFile = new MediaFile(new File(this.currentPath), file.getName(), this.currentUri);
                    items.add(mediaFile);
                }
            }
            helperCard.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            adapter = new VideoAdapter(items);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));//set no ofcolums
            // The same static field is overwritten by the image click listeners with their own
            // lists, so it holds whichever list was published last.
            AppPrefs.mediaFiles = items;
            recyclerView.setAdapter(adapter);

            // Both results are posted to handler, so the follow-up view changes run on the
            // thread that created the fragment.
            if (items != null && items.size() > 0) {
                handler.post(new ShowVideosTask(1, this));

            } else {
                handler.post(new ShowBusinessVideosHelperTask(0, this));

            }

            // Same routing as AdapterSetupTask's listener, except that the player receives the
            // content Uri string tagged BVID.
            adapter.selectionListener = new VideoAdapter.VideoSelectionListener() {
                @Override
                public void onItemClick(int position) {
                    MediaFile mediaFile = items.get(position);
                    if (adapter.getSelectedCount() > 0) {
                        selectItem(VideoStatusFragment.this, position);
                    } else {
                        Intent intent = new Intent(getActivity(), BigScreenVideosActivity.class);
                        intent.putExtra("StringIneedVideo", mediaFile.url);
                        intent.putExtra("isFromVid", "BVID");
                        startActivity(intent);
                    }
                }

                @Override
                public void onItemLongClick(int position) {
                    selectItem(VideoStatusFragment.this, position);
                }
            };
        }

        super.onResume();
    }

    /**
     * Requires an AppCompatActivity host. The action mode starts on the first selection, and reaching
     * zero selected ends it, which clears the adapter through onDestroyActionMode. The title is
     * the count followed directly by txtSelected, e.g. 3 then the string.
     */
    public static void selectItem(VideoStatusFragment fragment, int position) {
        // Only the first selection starts a mode. Later calls reuse it until onDestroyActionMode
        // clears the field.
        if (fragment.actionMode == null) {
            fragment.actionMode = ((AppCompatActivity) fragment.getActivity()).startSupportActionMode(fragment.actionModeCallback);
        }
        // Toggling happens before counting, so tapping the only selected item gives 0 and ends the
        // mode.
        fragment.adapter.toggleSelection(position);
        int count = fragment.adapter.getSelectedCount();
        if (count == 0) {
            fragment.actionMode.finish();
        } else {
            fragment.actionMode.setTitle(count + fragment.getResources().getString(R.string.txtSelected));
            fragment.actionMode.invalidate();
        }

    }

    /**
     * An inner class, so adapter, items and actionMode refer to the fragment's current fields. It
     * needs a BSActivity host, because creation, download and teardown each cast getActivity() to
     * it.
     */
    public final class ActionModeCallback implements ActionMode.Callback {
        @SuppressLint("NotifyDataSetChanged")
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {

            BSActivity activity = ((BSActivity)getActivity());

            mode.getMenuInflater().inflate(R.menu.menus_toolbar, menu);

            return true;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            switch (item.getItemId()) {

                // Positions are read from last to first, so urls comes out reversed. For example,
                // positions [0, 2] give [url of 2, url of 0].
                case R.id.toolbar_share:
                    ArrayList<Integer> selectedPositions = adapter.getSelectedItems();
                    ArrayList<String> urls = new ArrayList<>();
                    int i = selectedPositions.size();
                    while (--i >= 0) {
                        int position = selectedPositions.get(i);
                        String url = items.get(position).url;
                        urls.add(url);
                    }
                    StatusFileUtils.shareVideos(getContext(), urls);
                    AppPrefs.isAdAfterShareAllowed = false;
                    break;

                case R.id.toolbar_download:
                    String filepath = "";
                    String filename = "";
                    ArrayList<Integer> selectedItems = adapter.getSelectedItems();
                    Log.d("TAG", "downloadImages: "+ selectedItems);
                    // Each selected item is saved separately. Android Q and later write through
                    // MediaStore, and older versions copy into StatusFileUtils.saveDir.
                    for (int index = 0; index < selectedItems.size(); index++) {
                        filepath = items.get(selectedItems.get(index)).url;
                        // Uri.decode turns %2F into a slash first, so a url ending in
                        // %2F.Statuses%2Fabc.mp4 yields the name abc.mp4.
                        filename = new File(Uri.decode(filepath)).getName();

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                            // A name that isInBusinessGallery already reports is skipped with a
                            // toast instead of being saved a second time.
                            if (!StatusFileUtils.isInBusinessGallery(filename)) {
                                try {
                                    // Paths starting with a slash are opened as file Uris.
                                    // Anything else, such as the content Uris from the document
                                    // scan, is parsed directly.
                                    InputStream in = getActivity().getContentResolver().openInputStream(filepath.startsWith("/") ? Uri.fromFile(new File(filepath)) : Uri.parse(filepath));
                                    ContentResolver resolver = getActivity().getContentResolver();
                                    ContentValues contentValues = new ContentValues();
                                    contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, filename);
                                    contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
                                    // API 29 alone saves under DCIM. Later versions save under
                                    // Pictures, in the same subfolder name.
                                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                                        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/" + "Business Status Saver");
                                    } else {
                                        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + "Business Status Saver");
                                    }
                                    // insert creates the MediaStore entry whose Uri is then opened
                                    // for the copied bytes.
                                    Uri uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);

                                    OutputStream outputStream = resolver.openOutputStream(uri);

                                    byte[] buf = new byte[1024];
                                    int len;
                                    try {
                                        while ((len = in.read(buf)) > 0) {
                                            outputStream.write(buf, 0, len);
                                        }
                                        // Close the streams
                                        outputStream.close();
                                        in.close();
                                        Toast.makeText(getContext(), "Downloaded Successfully", Toast.LENGTH_SHORT).show();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                                    }
                                    outputStream.flush();
                                    outputStream.close();
                                    in.close();

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                            } else {
                                Toast.makeText(getContext(), "Files Already Downloaded", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            // Before Q the name is the text after the last slash, taken without
                            // decoding.
                            filename = filepath.substring(filepath.lastIndexOf("/") + 1);
                            if (!StatusFileUtils.isBusinessFileDownloaded(filename)) {
                                copyRecursively(filepath, StatusFileUtils.saveDir);

                            } else {
                                Toast.makeText(getContext(), "Files Already Downloaded", Toast.LENGTH_LONG).show();

                            }

                        }

                    }

                    ((BSActivity) requireActivity()).viewPager.setCurrentItem(INITIAL_INDEX);

                    // Download has already moved the host pager to INITIAL_INDEX. break then leads
                    // to the shared mode.finish below.
                    break;
                    case R.id.toolbar_cancel:{
                        // Cancel finishes and returns at once. Unknown ids return false, leaving
                        // them unhandled here.
                        mode.finish();
                        return true;
                    }
                    default:
                        return false;

            }

            // Share and download both end here, so the mode closes and onDestroyActionMode clears
            // the selection.
            mode.finish();

            return true;
        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Every exit path ends here, including the back button, so the selection is always
            // reset when the mode ends.
            adapter.selectedItems.clear();
            adapter.notifyDataSetChanged();
            actionMode = null;
            // Reapplies fullscreen window flags on the BSActivity host once the mode's bar is
            // gone.
            WindowFlagUtils.applyFullscreenWindowFlags((BSActivity) getActivity());
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false tells the framework the menu needed no update.
            return false;
        }
    }
}
