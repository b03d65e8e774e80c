/*
 * Lists image files from StatusFileUtils.gbWhatsAppStatusesDir in a three-column grid, opens a
 * tapped image in BigScreenPhotoActivity, and lets the user select several images to save or
 * share. loadPhotos runs once in onViewCreated and again on every onResume. Each run builds a new
 * items list and a new PhotoActionCallback; when the directory has entries it also builds a new
 * ImageStatusAdapter over that same list. Adapter positions are indexes into items, and
 * selectItem, the click listener and PhotoActionCallback all rely on that. A long press, or a tap
 * while something is selected, goes through selectItem, which opens the action mode whose callback
 * saves, shares or cancels and then clears the selection.
 */
package app.gallery;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.adapter.ImageStatusAdapter;
import app.media2.AppPrefs;
import app.media2.MediaFile;
import app.media2.StatusFileUtils;
import app.media2.WindowFlagUtils;

import com.TS.StatusSaverforWhatsapp.LorbeLix.R;
import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.BigScreenPhotoActivity;
import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.GBWappActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Fragment that loads and displays GB WhatsApp status images in a grid,
 * with selection, download and sharing.
 */
public class GbPhotosFragment extends androidx.fragment.app.Fragment {
    /**
     * Built without a Looper argument, so it posts to the Looper of the thread that constructs the
     * fragment. loadPhotos posts its empty-directory task here.
     */
    public final Handler handler = new Handler();
    /**
     * Assigned only when loadPhotos finds directory entries. Otherwise it keeps the adapter from
     * an earlier run, or stays null. selectItem and PhotoActionCallback both dereference it.
     */
    public ImageStatusAdapter adapter;
    public RecyclerView recyclerView;
    public ArrayList<MediaFile> items;
    /**
     * Non-null only while a selection action mode is open.
     */
    public ActionMode actionMode;
    public CardView helperCard;
    public RelativeLayout installBanner;
    public LinearLayout installNowLayout;
    /**
     * Handed to startSupportActionMode. It is replaced on every loadPhotos call, so a mode opened
     * earlier keeps the older callback instance.
     */
    public PhotoActionCallback actionCallback;

    /**
     * Toggles item selection in the adapter for bulk actions.
     */
    public static void selectItem(GbPhotosFragment fragment, int position) {
        // The action mode is created on the first selection and set back to null in
        // PhotoActionCallback.onDestroyActionMode.
        if (fragment.actionMode == null) {
            // The host activity must be an AppCompatActivity, or this cast throws
            // ClassCastException.
            fragment.actionMode = ((AppCompatActivity) fragment.getActivity()).startSupportActionMode(fragment.actionCallback);
        }
        // The position is toggled before counting, so the first long press both opens the mode and
        // marks that item.
        fragment.adapter.toggleSelection(position);
        int selectedCount = fragment.adapter.getSelectedCount();
        // Removing the last selection calls finish(). Otherwise the title is the count followed by
        // txtSelected, so 2 selected gives "2" plus that string.
        if (selectedCount == 0) {
            fragment.actionMode.finish();
        } else {
            fragment.actionMode.setTitle(String.valueOf(selectedCount) + fragment.getResources().getString(R.string.txtSelected));
            // invalidate makes the mode run onPrepareActionMode again; that method returns false,
            // meaning the menu is left as inflated.
            fragment.actionMode.invalidate();
        }
    }

    @Override
    public void onResume() {
        try {
            // The adapter is detached before its backing list is cleared, so the grid never binds
            // against the emptied list. loadPhotos attaches a new adapter only when the directory
            // has entries, and leaves the grid without one otherwise.
            recyclerView.setAdapter(null);
            items.clear();
            loadPhotos();
        } catch (Exception e) {
            // A failure in the reload is printed and ignored, so the scroll reset and
            // super.onResume still run.
            e.printStackTrace();
        }
        try {
            // scrollToPosition(0) is tried first. If it throws, the same manager is reset to the top
            // in the catch below.
            if (recyclerView.getLayoutManager() != null) {
                ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPosition(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (recyclerView.getLayoutManager() != null) {
                // The manager is the GridLayoutManager set in onViewCreated, which extends
                // LinearLayoutManager, so this cast holds.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                layoutManager.scrollToPositionWithOffset(0, 0);
                // requestLayout makes the zero offset take effect on the next layout pass.
                layoutManager.requestLayout();
            }
        }
        // base fragment flag set when this callback completes
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.container_gb_photos, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        recyclerView = view.findViewById(R.id.rvWappPhoto);
        helperCard = view.findViewById(R.id.cvHelper);
        RelativeLayout imageContainer = view.findViewById(R.id.image_container);
        installBanner = view.findViewById(R.id.rel_btn_install);
        installNowLayout = view.findViewById(R.id.lin_install_now);
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        Log.d("TAG", "onViewCreated: ");
        // With three columns, index 3 (the fourth image) starts the second row.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        this.recyclerView.setHasFixedSize(true);
        // The list is loaded here so the visibility choice below has something to test; onResume
        // loads it again afterwards.
        loadPhotos();
        // The grid shows only when at least one image was
        // found; otherwise the helper card and its button appear.
        if (!items.isEmpty()) {
            helperCard.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            helperCard.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            Button openWhatsApp = helperCard.findViewById(R.id.open_whats_app);
            openWhatsApp.setOnClickListener(new InstallGbWhatsAppListener(this));
        }
    }

    /**
     * Loads photos from the GB WhatsApp statuses directory.
     */
    public void loadPhotos() {
        // Each call makes a fresh list and callback, so the items.clear() in onResume only empties
        // the previous list.
        items = new ArrayList<>();
        actionCallback = new PhotoActionCallback();
        File statusesDir = StatusFileUtils.gbWhatsAppStatusesDir;
        // A missing directory leaves items empty, posts nothing and keeps the existing adapter
        // field.
        if (statusesDir.exists()) {
            try {
                File[] files = statusesDir.listFiles();
                if (files != null && files.length > 0) {
                    items.clear();
                    // Arrays.sort orders File objects by path name, for example a.jpg before
                    // b.png. The grid and the viewer positions follow this order.
                    Arrays.sort(files);
                    for (File file : files) {
                        String name = file.getName();
                        MediaFile status = new MediaFile(file, name, file.getAbsolutePath());
                        // Only names ending in lower-case ".jpg", ".png" or ".jpeg" that are not flagged as
                        // video are kept, so ".JPG" is skipped.
                        if ((name.endsWith(".jpg") || status.name.endsWith(".png") || status.name.endsWith(".jpeg")) && !status.isVideo) {
                            items.add(status);
                        }
                    }

                    // The adapter wraps this same items list, so a position it reports indexes
                    // items directly.
                    ImageStatusAdapter imageSelectionAdapter = new ImageStatusAdapter(items);

                    this.adapter = imageSelectionAdapter;
                    recyclerView.setAdapter(imageSelectionAdapter);
                    this.adapter.notifyDataSetChanged();
                    this.adapter.selectionListener = new ImageStatusAdapter.ImageSelectionListener() {
                        @Override
                        public final void onItemClick(int position) {
                            // Once any item is selected, a tap grows or shrinks the selection
                            // instead of opening the viewer.
                            if (GbPhotosFragment.this.adapter.getSelectedCount() > 0) {
                                selectItem(GbPhotosFragment.this, position);
                                return;
                            }
                            Intent intent = new Intent(GbPhotosFragment.this.getContext(), BigScreenPhotoActivity.class);
                            // The viewer receives the tapped index in items, with
                            // AppPrefs.gbPrefix under ISNEWFROM.
                            intent.putExtra("My_Gb_Image", position);
                            intent.putExtra("ISNEWFROM", AppPrefs.gbPrefix);
                            GbPhotosFragment.this.startActivity(intent);
                        }

                        @Override
                        public final void onItemLongClick(int position) {
                            selectItem(GbPhotosFragment.this, position);
                        }
                    };
                } else {
                    // An empty or unlistable directory posts ShowGbPhotosHelperTask. A directory
                    // holding only non-image files instead gets an adapter with an empty list.
                    handler.post(new ShowGbPhotosHelperTask(0, this));
                }
            } catch (Exception e) {
                // An exception while listing or building the adapter is printed. items then keeps
                // whatever was added before the failure.
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies a file from source to destination path.
     */
    public void copyFile(File src, File dst) throws IOException {
        FileChannel inChannel = null;
        FileChannel outChannel = null;
        // Missing parent directories are created first. If that fails, the failure surfaces as an
        // IOException when FileOutputStream opens the target.
        if (!dst.getParentFile().exists()) {
            dst.getParentFile().mkdirs();
        }
        if (!dst.exists()) {
            dst.createNewFile();
        }
        try {
            inChannel = new FileInputStream(src).getChannel();
            // FileOutputStream opens without append, so an existing file of the same name is
            // overwritten.
            outChannel = new FileOutputStream(dst).getChannel();
            // A single call copies the source's full size, starting at offset 0 of the target.
            outChannel.transferFrom(inChannel, 0L, inChannel.size());
            // The toast and the media-scan broadcast happen only after the transfer returns; an
            // exception skips both and goes straight to the finally block.
            Toast.makeText(getContext(), "Picture Saved", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            intent.setData(Uri.fromFile(dst));
            getContext().sendBroadcast(intent);
        } finally {
            // Closing each channel also closes its stream. An IOException from the transfer still
            // propagates to the caller after both are closed.
            if (inChannel != null) {
                inChannel.close();
            }
            if (outChannel != null) {
                outChannel.close();
            }
        }
    }

    /**
     * Recursively copies files from source to destination directory.
     */
    public void copyRecursive(String src, String dest) {
        try {
            File source = new File(src);
            // The target keeps the source's name under dest. For example, src "/s/dir" and dest
            // "/d" copy the children of dir into "/d/dir/".
            File target = new File(dest, source.getName());
            if (source.isDirectory()) {
                // list() returns null for an unreadable directory; the resulting
                // NullPointerException is caught below.
                for (String child : source.list()) {
                    copyRecursive(new File(source, child).getPath(), target.getPath());
                }
                return;
            }
            copyFile(source, target);
        } catch (Exception e) {
            // Failures are printed without a toast, and files copied before the failure stay in
            // place.
            e.printStackTrace();
        }
    }

    /**
     * Handles bulk operations (download, share, cancel) for GB statuses.
     */
    public final class PhotoActionCallback implements ActionMode.Callback {

        @Override
        public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
            final GBWappActivity activity = (GBWappActivity) getActivity();
            // Returning true lets the action mode start with the inflated download, share and
            // cancel items.
            actionMode.getMenuInflater().inflate(R.menu.menus_toolbar, menu);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
            if (menuItem.getItemId() == R.id.toolbar_download) {
                // These are adapter positions, which index items directly.
                ArrayList<Integer> selected = adapter.getSelectedItems();
                Log.d("TAG", "downloadImages: " + selected);
                for (int i = 0; i < selected.size(); i++) {
                    String url = GbPhotosFragment.this.items.get(selected.get(i)).url;
                    // The file name is the text after the last slash, so "/x/.Statuses/abc.jpg"
                    // gives "abc.jpg".
                    String fileName = url.substring(url.lastIndexOf("/") + 1);
                    boolean isDownloaded = StatusFileUtils.isGbFileDownloaded(fileName);
                    if (!isDownloaded) {
                        // The image is saved into StatusFileUtils.statusSaveDir under its own
                        // name.
                        GbPhotosFragment.this.copyRecursive(url, StatusFileUtils.statusSaveDir);
                    } else {
                        // The toast appears once for each already-saved item, so selecting three
                        // saved images shows it three times.
                        Toast.makeText(GbPhotosFragment.this.getContext(), "Files Already Downloaded", Toast.LENGTH_LONG).show();
                    }
                }
                // finish leads to onDestroyActionMode, which clears the selection and resets
                // actionMode.
                actionMode.finish();
                return true;
            }
            if (menuItem.getItemId() == R.id.toolbar_share) {
                ArrayList<String> paths = new ArrayList<>();
                ArrayList<Integer> selected = adapter.getSelectedItems();
                // The loop walks the selection backwards, so selected positions [2, 5] give paths
                // for items 5 then 2.
                int i = selected.size();
                while (true) {
                    i--;
                    if (i < 0) {
                        break;
                    }
                    paths.add(GbPhotosFragment.this.items.get(selected.get(i)).url);
                }
                StatusFileUtils.shareImages(GbPhotosFragment.this.getContext(), paths);
                AppPrefs.isAdAfterShareAllowed = false;
                actionMode.finish();
                return true;
            } else if (menuItem.getItemId() == R.id.toolbar_cancel) {
                actionMode.finish();
                return true;
            }
            // Unhandled menu items return false and leave the mode open.
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode actionMode) {
            // The selection is cleared and redrawn before actionMode is nulled, so the next
            // selectItem starts a fresh mode.
            adapter.selectedItems.clear();
            adapter.notifyDataSetChanged();
            GbPhotosFragment.this.actionMode = null;
            // The host must be a GBWappActivity, or this cast throws.
            WindowFlagUtils.applyFullscreenWindowFlags((GBWappActivity) getActivity());
        }
    }
}
