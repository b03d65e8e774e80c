/*
 * Shows saved Business status files from a folder picked by Android version, and lets the user
 * select, share or delete them through a support action mode. onViewCreated binds the views, and
 * onResume does the reload each time: it finishes any open action mode, detaches the adapter,
 * clears items and calls loadFiles. loadFiles sets saveDirectory and then either starts a
 * FileLoaderTask thread or shows the no-data layout. startSelection and selectItem toggle rows
 * through selectionController and keep the action mode title in step with the count.
 * BusinessActionCallback maps the menu to delete, share or cancel, and clears the selection when
 * the mode ends.
 */
package app.gallery;

import android.app.AlertDialog;
import android.content.res.Resources;
import android.os.Build;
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

public class BusinessStatusFragment extends Fragment {
    public static final int DEFAULT_INDEX = 0;
    public RecyclerView recyclerView;
    public ArrayList<String> selectedPaths;
    public ArrayList<Integer> selectedIndexes;
    public RelativeLayout noDataLayout;
    public GalleryAdapter selectionController;
    public ActionMode actionMode;
    public BusinessActionCallback actionCallback;
    public ProgressBar progressBar;
    /**
     * Selection positions held by selectionController are indexes into this list, so share looks
     * up items.get(position).url; it is cleared in place, never replaced.
     */
    public final ArrayList<MediaFile> items = new ArrayList<>();
    /**
     * Set anew on every loadFiles call, whether or not the folder exists.
     */
    public File saveDirectory;
    public ProgressDialogHelper progressDialogHelper;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the fragment.
     */
    public final Handler handler = new Handler();


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // No layout manager is set here; the scroll step in onResume checks for a null one before
        // using it.
        this.recyclerView = view.findViewById(R.id.savedRecyclerView);
        this.noDataLayout = view.findViewById(R.id.rel_no_Datafound);
        this.progressBar = view.findViewById(R.id.progressBar);
        this.progressDialogHelper = new ProgressDialogHelper(getContext());
    }

    public void loadFiles() {
        // A fresh callback is made on every load, so an action mode started afterwards uses this
        // instance.
        actionCallback=new BusinessActionCallback();
        File directory;
        // Above API 29 the folder is Pictures/Business Status Saver and at exactly 29 it is
        // DCIM/Business Status Saver, both under the external storage root. Below 29
        // StatusFileUtils.saveDir wins when set, and otherwise a fixed folder under the root is
        // used.
        if (Build.VERSION.SDK_INT > 29) {

             directory = new File(Environment.getExternalStorageDirectory() + File.separator +
                    Environment.DIRECTORY_PICTURES + File.separator + "Business Status Saver");
        } else if (Build.VERSION.SDK_INT == 29) {
            directory = new File(Environment.getExternalStorageDirectory() + File.separator +
                    Environment.DIRECTORY_DCIM + File.separator + "Business Status Saver");

        } else if (StatusFileUtils.saveDir != null) {
            directory = new File(StatusFileUtils.saveDir);
        } else {
            // String.join with an empty delimiter simply concatenates, so a root of
            // /storage/emulated/0 gives /storage/emulated/0/Whatsapp Statuses/BusinessWhatsapp.
            directory=new File(String.join("", new StringBuilder().append(Environment.getExternalStorageDirectory().getPath()),
                    File.separator, "Whatsapp Statuses/BusinessWhatsapp"));
        }
        this.saveDirectory=directory;
        // Only an existing folder is scanned, off the main thread; a missing one hides the spinner
        // and shows noDataLayout at once, leaving items empty.
        if (directory.exists()) {
            Thread thread=new Thread(new FileLoaderTask(0,this));
            thread.start();

        } else {
            this.progressBar.setVisibility(View.GONE);

            this.noDataLayout.setVisibility(View.VISIBLE);

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.container_wapp_gallery, container, false);
    }


    /**
     * Starts the action mode on the first selection, then toggles the item at position. Any
     * exception is only logged, including a host that is not an AppCompatActivity.
     */
    public static void startSelection(BusinessStatusFragment fragment, int position) {
        try {
            if (fragment.actionMode == null) {
                // requireActivity throws when the fragment is detached; that exception ends in the
                // catch below and nothing is selected.
                fragment.actionMode = ((AppCompatActivity) fragment.requireActivity()).startSupportActionMode(fragment.actionCallback);

            }
            fragment.selectItem(position);

        } catch (Exception e) {
            e.printStackTrace();

        }
    }



    /**
     * actionMode must already be non-null, which startSelection ensures; only a missing string
     * resource is caught, so other failures reach the caller.
     */
    public void selectItem(int position) {
        try {
            this.selectionController.toggleSelection(position);
            int selectedCount = this.selectionController.getSelectedCount();
            if (selectedCount == 0) {
                // Finishing runs onDestroyActionMode, which clears the adapter's selection and
                // sets actionMode back to null.
                this.actionMode.finish();
            } else {
                // The title is the count followed directly by the txtSelected text with no
                // separator added here, so 3 selected rows give "3" plus that string.
                StringBuilder title = new StringBuilder();
                title.append(selectedCount);
                title.append(this.getResources().getString(R.string.txtSelected));
                String titleText = title.toString();
                this.actionMode.setTitle(titleText);
                this.actionMode.invalidate();
            }

        } catch (Resources.NotFoundException e) {
            e.printStackTrace();

        }
    }

    public final class BusinessActionCallback implements ActionMode.Callback {
        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            final int itemId = item.getItemId();
            if (itemId == R.id.toolbar_delete) {
                AlertDialog.Builder builder = new AlertDialog.Builder(BusinessStatusFragment.this.getContext(), R.style.MyCustomDialogTheme);
                String title = BusinessStatusFragment.this.getResources().getString(R.string.txtDialogAlert);
                // The positive button hands the mode to DeleteFilesClickListener so it can end the
                // mode after deleting; the negative button only gets CancelDialogListener.
                builder.setTitle(title).setMessage(BusinessStatusFragment.this.getResources().getString(R.string.txtJunk)).setPositiveButton(BusinessStatusFragment.this.getResources().getString(R.string.txtYes), new DeleteFilesClickListener(BusinessStatusFragment.this, mode)).setNegativeButton("NO", new CancelDialogListener());
                builder.create().show();

                return true;
            } else {
                ArrayList selected;
                if (itemId == R.id.toolbar_share) {
                    selected= BusinessStatusFragment.this.selectionController.getSelectedItems();
                    ArrayList urls = new ArrayList();

                    // Positions are read from last to first, so a selection of [2, 5] yields urls
                    // [items[5].url, items[2].url]. An empty selection skips the loop and shares
                    // an empty list.
                    int index = selected.size();
                    while (true) {
                        --index;

                        if (index < 0) {
                            StatusFileUtils.shareImages(BusinessStatusFragment.this.getContext(), urls);

                            mode.finish();
                            return true;
                        }

                        urls.add(BusinessStatusFragment.this.items.get((Integer) selected.get(index)).url);
                    }
                } else {
                    if (itemId == R.id.toolbar_cancel) {
                        mode.finish();

                        return true;
                    }

                    // Returning false leaves any other menu item unhandled by this callback.
                    return false;
                }
            }
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // The same window flags are applied again in onDestroyActionMode, so entering and
            // leaving the mode both end with them set.
            WindowFlagUtils.applyFullscreenWindowFlags(BusinessStatusFragment.this.getActivity());
            mode.getMenuInflater().inflate(R.menu.menu_toolbar_gallery_items, menu);
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Clearing the adapter's selection directly and nulling actionMode lets the next
            // startSelection open a new mode with no stale rows marked.
            BusinessStatusFragment.this.selectionController.selectedItems.clear();
            BusinessStatusFragment.this.selectionController.notifyDataSetChanged();
            BusinessStatusFragment.this.actionMode = null;
            WindowFlagUtils.applyFullscreenWindowFlags(BusinessStatusFragment.this.getActivity());
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false tells the framework the menu was not changed when invalidate is
            // called from selectItem.
            return false;
        }
    }


    @Override
    public void onResume() {
        // Finishing first drops the selected positions before items is cleared; otherwise they
        // would point into a list that is about to be refilled.
        if (this.actionMode != null) {
            this.actionMode.finish();
        }

        try {
            // Detaching the adapter before clearing keeps the RecyclerView from binding rows from
            // the list while the loader thread empties and refills it.
            this.recyclerView.setAdapter(null);

            this.items.clear();
            this.loadFiles();


        } catch (Exception e) {
            e.printStackTrace();

        }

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

        // The framework's onResume runs last, after the reload has already been started.
        super.onResume();
    }
}
