/*
 * Lists the video files of StatusFileUtils.gbWhatsAppStatusesDir in a three-column grid that is
 * rebuilt from disk on each onResume(). A tap either opens BigScreenVideosActivity or, once
 * something is selected, goes through selectItem(), which owns the action mode.
 * VideoActionCallback then acts on the adapter's selected positions, which index items. items,
 * adapter and actionMode are shared state, so any open selection is ended before items is
 * replaced.
 */
package app.gallery;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.adapter.VideoAdapter;
import app.listeners.MultiTaskRunnable;
import app.media2.MediaFile;
import app.media2.StatusFileUtils;
import app.media2.WindowFlagUtils;

import com.TS.StatusSaverforWhatsapp.LorbeLix.R;
import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.BigScreenVideosActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import util.FileCopier;

/**
 * GB WhatsApp videos tab: lists the videos of the GB statuses folder, opens the player on a tap and
 * saves, shares or cancels a selection.
 */
public class VideoListFragment extends Fragment {
    /**
     * Bound to the looper of the thread that creates the fragment; onResume() posts its
     * empty-state task through it.
     */
    public final Handler handler = new Handler();
    public VideoAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * Replaced, not cleared, on every onResume(); adapter positions are indexes into this list.
     */
    public ArrayList<MediaFile> items;
    /**
     * Null whenever no selection mode is open: selectItem() sets it and onDestroyActionMode()
     * clears it.
     */
    public ActionMode actionMode;
    public CardView helperCard;
    /**
     * A new callback instance is created on every onResume().
     */
    public VideoActionCallback actionCallback;

    /**
     * The action mode starts on the first selection and ends when nothing is left selected. The
     * title is the count followed by txtSelected.
     */
    public static void selectItem(VideoListFragment fragment, int position) {
        // The mode is started before toggling, so the very first long press both opens the mode
        // and selects the item.
        if (fragment.actionMode == null) {
            fragment.actionMode = ((AppCompatActivity) fragment.getActivity()).startSupportActionMode(fragment.actionCallback);
        }
        fragment.adapter.toggleSelection(position);
        int count = fragment.adapter.getSelectedCount();
        // Deselecting the last item ends the mode; onDestroyActionMode() then sets actionMode back
        // to null, so the next selection starts a fresh mode.
        if (count == 0) {
            fragment.actionMode.finish();
        } else {
            // With 3 items selected the title is "3" followed directly by the txtSelected string,
            // with no space added here.
            fragment.actionMode.setTitle(count + fragment.getResources().getString(R.string.txtSelected));
            // invalidate() calls onPrepareActionMode(), which returns false, so the menu stays as
            // it was inflated.
            fragment.actionMode.invalidate();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.container_gb_vids, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        recyclerView = view.findViewById(R.id.recyclerViewVideo);
        helperCard = view.findViewById(R.id.cvHelper);
        recyclerView.setHasFixedSize(true);
        // The layout manager is set only here; onResume() only swaps in a new adapter.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
    }

    @Override
    public void onResume() {
        super.onResume();
        // An open selection points into the list that is about to be replaced.
        if (actionMode != null) {
            actionMode.finish();
        }
        items = new ArrayList<>();
        actionCallback = new VideoActionCallback();
        // listFiles() returns null when the folder is missing or unreadable, which leaves items
        // empty and leads to the empty-state task.
        File[] files = StatusFileUtils.gbWhatsAppStatusesDir.listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                MediaFile status = new MediaFile(file, file.getName(), file.getAbsolutePath());
                // Only entries that MediaFile marks as video are kept; any other file in the
                // statuses folder is skipped.
                if (status.isVideo) {
                    items.add(status);
                }
            }
        }
        adapter = new VideoAdapter(items);
        recyclerView.setAdapter(adapter);
        // The anonymous listener reads the fragment's adapter and items fields at tap time, so it
        // always sees the ones built in the latest onResume().
        adapter.selectionListener = new VideoAdapter.VideoSelectionListener() {
            @Override
            public void onItemClick(int position) {
                if (adapter.getSelectedCount() > 0) {
                    selectItem(VideoListFragment.this, position);
                    return;
                }
                // "GBVID" makes the player save and repost as a GB WhatsApp video.
                Intent intent = new Intent(getActivity(), BigScreenVideosActivity.class);
                intent.putExtra("StringIneedVideo", items.get(position).url);
                intent.putExtra("isFromVid", "GBVID");
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(int position) {
                selectItem(VideoListFragment.this, position);
            }
        };
        if (items.isEmpty()) {
            // The empty state is handed to MultiTaskRunnable mode 1 through the handler, while the
            // non-empty branch restores the list views directly.
            handler.post(new MultiTaskRunnable(1, this));
        } else {
            helperCard.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Copies one status video into the GB save folder under its own name and asks the media
     * scanner to index the copy.
     */
    public void saveVideo(String path) throws IOException {
        // The folder, with any missing parents, is created on the first save.
        File folder = new File(StatusFileUtils.statusSaveDir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // The copy keeps the source name, so saving .../x.mp4 writes x.mp4 inside statusSaveDir.
        // The caller checks isGbFileDownloaded() before calling this.
        File target = new File(folder, new File(path).getName());
        FileCopier.copyFile(new File(path), target);
        // Shown once per saved file, so saving three videos shows this toast three times.
        Toast.makeText(getContext(), "Videos Saved", Toast.LENGTH_SHORT).show();
        // Asks the media scanner to index the new copy so that gallery apps list it.
        Intent scan = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scan.setData(Uri.fromFile(target));
        getContext().sendBroadcast(scan);
    }

    /**
     * Selection mode with save, share and cancel.
     */
    public final class VideoActionCallback implements ActionMode.Callback {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mode.getMenuInflater().inflate(R.menu.menus_toolbar, menu);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false reports that the menu was not changed.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            // Positions are read before the mode finishes, because onDestroyActionMode() clears
            // the adapter's selection.
            ArrayList<Integer> selected = adapter.getSelectedItems();
            if (item.getItemId() == R.id.toolbar_download) {
                for (int position : selected) {
                    String path = items.get(position).url;
                    // A name that is already saved is skipped with its own toast, and the
                    // remaining selected videos are still copied.
                    if (StatusFileUtils.isGbFileDownloaded(new File(path).getName())) {
                        Toast.makeText(getContext(), "Files Already Downloaded", Toast.LENGTH_LONG).show();
                        continue;
                    }
                    // A failed copy is only printed, as in the photos tab.
                    try {
                        saveVideo(path);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (item.getItemId() == R.id.toolbar_share) {
                ArrayList<String> paths = new ArrayList<>();
                for (int position : selected) {
                    paths.add(items.get(position).url);
                }
                // All selected paths go out in a single share call, in the order the adapter
                // returned the positions.
                StatusFileUtils.shareVideos(getContext(), paths);
            } else if (item.getItemId() != R.id.toolbar_cancel) {
                return false;
            }
            mode.finish();
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Clearing the selection here covers every way the mode can end, including the back
            // button.
            adapter.selectedItems.clear();
            adapter.notifyDataSetChanged();
            actionMode = null;
            // Reapplies the fullscreen window flags once the mode's toolbar is gone.
            WindowFlagUtils.applyFullscreenWindowFlags(getActivity());
        }
    }
}
