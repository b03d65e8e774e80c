/*
 * Shows saved GB status files from StatusFileUtils.statusSaveDir, or from a fixed fallback folder,
 * in a three-column grid with select, share and delete through a support action mode. onResume
 * finishes any open mode, detaches the adapter, clears items and calls loadFiles. loadFiles starts
 * a StatusFilesLoader thread when the folder exists and otherwise shows the no-data layout.
 * startSelection toggles rows and titles the mode. Delete goes through DeleteConfirmListener,
 * which reads selectionController, items and progressDialogHelper and fills selectedIndexes and
 * selectedPaths.
 */
package app.gallery;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.adapter.GalleryAdapter;
import app.media2.MediaFile;
import app.media2.ProgressDialogHelper;
import app.media2.StatusFileUtils;
import app.media2.WindowFlagUtils;

import com.TS.StatusSaverforWhatsapp.LorbeLix.R;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;

import java.io.File;
import java.util.ArrayList;

public class GbStatusFragment extends Fragment {
    public static final int DEFAULT_INDEX = 0;
    public RecyclerView recyclerView;
    /**
     * Filled by DeleteConfirmListener with the url of each selected item, from the last selected
     * position to the first.
     */
    public ArrayList selectedPaths;
    /**
     * Filled by DeleteConfirmListener with the Integer positions returned by
     * selectionController.getSelectedItems.
     */
    public ArrayList selectedIndexes;
    public RelativeLayout noDataLayout;
    public GalleryAdapter selectionController;
    public ActionMode actionMode;
    public GbActionCallback actionCallback;
    public ProgressBar progressBar;
    /**
     * Selection positions index into this list, and share and delete both read
     * items.get(position).url.
     */
    public final ArrayList<MediaFile> items = new ArrayList<>();
    public ProgressDialogHelper progressDialogHelper;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the fragment.
     */
    public final Handler handler = new Handler();
    public File saveDirectory;




    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        return inflater.inflate(R.layout.container_wapp_gallery, container, false);
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        this.recyclerView = view.findViewById(R.id.savedRecyclerView);
        this.noDataLayout = view.findViewById(R.id.rel_no_Datafound);
        this.progressBar = view.findViewById(R.id.progressBar);
        this.progressDialogHelper = new ProgressDialogHelper(this.getContext());
        // Fixed size tells the RecyclerView that adapter changes do not alter its own bounds. The
        // grid has three columns, so seven items fill three rows with one item in the last.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
    }

    public void loadFiles() {
        // A fresh callback is made on every load, so an action mode started afterwards uses this
        // instance.
        actionCallback=new GbActionCallback();
        File directory;
        // There is no Android version check here: statusSaveDir is used when set, and otherwise
        // the root path is joined with "/Whatsapp Statuses/GBWhatsapp".
        if (StatusFileUtils.statusSaveDir != null) {
            directory = new File(StatusFileUtils.statusSaveDir);
        } else {
           directory=new File(String.join("", new StringBuilder().append(Environment.getExternalStorageDirectory().getPath()),
                    File.separator, "Whatsapp Statuses/GBWhatsapp"));
        }
        saveDirectory=directory;
        // Only an existing folder is scanned, on a new thread; a missing one hides the spinner and
        // shows noDataLayout, leaving items empty.
        if (directory.exists()) {
            Thread thread=new Thread(new StatusFilesLoader(this));
            thread.start();

        } else {
            this.progressBar.setVisibility(View.GONE);

            this.noDataLayout.setVisibility(View.VISIBLE);

        }

    }
    /**
     * No exceptions are caught here. A host that is not an AppCompatActivity, or a missing string
     * resource, propagates to the caller.
     */
    public static void startSelection(GbStatusFragment fragment, int position) {
        if (fragment.actionMode == null) {
            // getActivity is null once the fragment is detached, and that case throws here.
            fragment.actionMode = ((AppCompatActivity) fragment.getActivity()).startSupportActionMode(fragment.actionCallback);
        }

        fragment.selectionController.toggleSelection(position);
        int selectedCount = fragment.selectionController.getSelectedCount();
        if (selectedCount == 0) {
            // Finishing runs onDestroyActionMode, which clears the selection and sets actionMode
            // back to null.
            fragment.actionMode.finish();
        } else {
            // The count is followed directly by the txtSelected text, so 2 selected rows give "2"
            // plus that string.
            StringBuilder title = new StringBuilder();
            title.append(selectedCount);
            String selectedText = fragment.getResources().getString(R.string.txtSelected);
            title.append(selectedText);
            selectedText = title.toString();
            fragment.actionMode.setTitle(selectedText);
            fragment.actionMode.invalidate();
        }

    }

    public final class GbActionCallback implements ActionMode.Callback {

        @Override
        public boolean onActionItemClicked(ActionMode mode,  MenuItem item) {
            int itemId = item.getItemId();
            if (itemId == R.id.toolbar_delete) {
                AlertDialog.Builder builder = new AlertDialog.Builder(GbStatusFragment.this.getContext(), R.style.MyCustomDialogTheme);
                String title = GbStatusFragment.this.getResources().getString(R.string.txtDialogAlert);
                // Yes hands the fragment and mode to DeleteConfirmListener; NO gets
                // GalleryCancelListener.
                builder.setTitle(title).setMessage(GbStatusFragment.this.getResources().getString(R.string.txtJunk)).setPositiveButton(GbStatusFragment.this.getResources().getString(R.string.txtYes), new DeleteConfirmListener(GbStatusFragment.this, mode)).setNegativeButton("NO", new GalleryCancelListener());
                builder.create().show();

                return true;
            } else {
                ArrayList selected;
                if (itemId == R.id.toolbar_share) {
                    selected = GbStatusFragment.this.selectionController.getSelectedItems();
                    ArrayList urls= new ArrayList();

                    // Positions are read from last to first, so a selection of [1, 4] shares
                    // [items[4].url, items[1].url]. An empty selection shares an empty list.
                    int index = selected.size();
                    int itemIndex;

                    while (true) {
                        --index;
                        if (index < 0) {
                            StatusFileUtils.shareImages(GbStatusFragment.this.getContext(), urls);

                            mode.finish();

                            return true;
                        }

                        itemIndex = (Integer) selected.get(index);
                        urls.add(GbStatusFragment.this.items.get(itemIndex).url);
                    }
                } else {
                    if (itemId == R.id.toolbar_cancel) {
                        mode.finish();

                        return true;
                    }

                    // Any other menu item is reported as not handled.
                    return false;
                }
            }
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode,  Menu menu) {
            WindowFlagUtils.applyFullscreenWindowFlags(GbStatusFragment.this.getActivity());
            mode.getMenuInflater().inflate(R.menu.menu_toolbar_gallery_items, menu);
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Clearing the adapter's selection directly and nulling actionMode lets the next
            // startSelection open a fresh mode.
            GbStatusFragment.this.selectionController.selectedItems.clear();
            GbStatusFragment.this.selectionController.notifyDataSetChanged();
            GbStatusFragment.this.actionMode = null;
            WindowFlagUtils.applyFullscreenWindowFlags(GbStatusFragment.this.getActivity());
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode,  Menu menu) {
            // Returning false tells the framework invalidate left the menu unchanged.
            return false;
        }
    }

    @Override
    public void onResume() {
        // Ending the mode first drops selected positions that would point into the list about to
        // be cleared.
        if (this.actionMode != null) {
            this.actionMode.finish();
        }

        try {
            // Detaching the adapter before clearing keeps rows from being bound from a list that
            // the loader thread refills.
            this.recyclerView.setAdapter(null);

            this.items.clear();
            this.loadFiles();

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The cast also accepts the GridLayoutManager set in onViewCreated, since it extends
        // LinearLayoutManager.
        try {
            if (this.recyclerView.getLayoutManager() != null) {
                ((LinearLayoutManager) this.recyclerView.getLayoutManager()).scrollToPosition(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Reset the pending scroll state by hand and request a new layout
            if (this.recyclerView.getLayoutManager() != null) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) this.recyclerView.getLayoutManager();
                layoutManager.scrollToPositionWithOffset(0, 0);

                layoutManager.requestLayout();
            }
        }

        super.onResume();
    }
}
