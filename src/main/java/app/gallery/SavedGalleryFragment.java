/*
 * Lists the files the app has saved and lets the user delete or share a selection of them from a
 * contextual toolbar. onResume finishes any open selection mode, drops the old list and picks the
 * save folder by API level. It then starts a FileScanRunnable thread if that folder exists, or
 * shows noDataLayout if it does not. toggleSelection opens the ActionMode lazily with
 * SavedGalleryActionModeCallback. Its delete action asks for confirmation and passes the mode to
 * DeleteSavedFilesListener. savedItems is read through the adapter's selected positions, so the
 * two must keep the same order.
 */
package app.gallery;

import android.app.AlertDialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.adapter.GalleryAdapter;
import app.media2.AppPrefs;
import app.media2.MediaFile;
import app.media2.ProgressDialogHelper;
import app.media2.StatusFileUtils;
import app.media2.WindowFlagUtils;

import com.TS.StatusSaverforWhatsapp.LorbeLix.R;

import java.io.File;
import java.util.ArrayList;

public class SavedGalleryFragment extends androidx.fragment.app.Fragment {
    public static final int DEFAULT_POSITION = 0;
    public RecyclerView savedRecycler;
    /**
     * Holds the progress dialog that DeleteSavedFilesListener shows while deleting.
     */
    public ProgressDialogHelper progressDialogHelper;
    public GalleryAdapter galleryAdapter;
    /**
     * Replaced by a new list on each onResume. The share action reads its entries as MediaFile.
     */
    public ArrayList savedItems;
    public ActionMode actionMode;
    public SavedGalleryActionModeCallback actionModeCallback;
    public final Handler handler = new Handler();
    public RelativeLayout noDataLayout;
    /**
     * The folder chosen in onResume, kept on the fragment for the scan started there.
     */
    public File savedDir;
    public ArrayList deletedPaths;
    public ArrayList selectedPositions;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.container_wapp_gallery, container, false);
    }

    @Override
    public final void onViewCreated(View rootView, Bundle savedInstanceState) {

        this.savedRecycler = rootView.findViewById(R.id.savedRecyclerView);
        this.noDataLayout = rootView.findViewById(R.id.rel_no_Datafound);
        // Created once per view here instead of in onResume, so every resume reuses the same
        // helper.
        this.progressDialogHelper = new ProgressDialogHelper(this.getContext());
    }


   @Override
   public final void onResume() {
      Log.d("lolo", "Frag onResume: ");
      // Finishing an open mode clears the adapter's selection and nulls actionMode through
      // onDestroyActionMode, so no stale positions outlive the rescan.
      if (this.actionMode != null) {
         ActionMode mode = this.actionMode;
         mode.finish();
      }

      try {
         ArrayList items = this.savedItems;
         // A previous list is cleared and the adapter detached before the rescan.
         // AppPrefs.selectedFiles is emptied too when it is this list.
         if (items != null && items.size() > 0) {
            ArrayList selectedFiles = AppPrefs.selectedFiles;
            if (selectedFiles == items) {
               AppPrefs.selectedFiles.clear();
            }
            this.savedItems.clear();
            this.savedRecycler.setAdapter(null);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
      this.savedItems = new ArrayList();
      this.actionModeCallback = new SavedGalleryActionModeCallback();

      File dir;
      int sdk = Build.VERSION.SDK_INT;
      // Above API 29 the folder is under Pictures, and on API 29 it is under DCIM. Below that,
      // StatusFileUtils.downloadDir is used when set, with a folder at the root of external
      // storage as the last fallback. Example: on API 30 the path is the external storage root,
      // then Pictures, then the fixed folder name.
      if (sdk > 29) {
         dir = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator + "Whatsapp Status Saver");
      } else if (sdk == 29) {
         dir = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Whatsapp Status Saver");
      } else if (StatusFileUtils.downloadDir != null) {
         dir = new File(StatusFileUtils.downloadDir);
      } else {
         dir = new File(new StringBuilder().append(Environment.getExternalStorageDirectory().getPath()).append(File.separator).append("Whatsapp Statuses").toString());
      }

      this.savedDir = dir;
      // The scan runs on its own thread. A missing folder only shows the empty-state layout and
      // starts no scan.
      if (dir.exists()) {
         Thread scanThread = new Thread(new FileScanRunnable(this));
         scanThread.start();
      } else {
         this.noDataLayout.setVisibility(View.VISIBLE);
      }

      super.onResume();
   }

   /**
    * Starts the mode on the first toggle and updates the adapter. It finishes the mode when the
    * count reaches zero, and otherwise sets the title to the count followed by txtSelected; for
    * example, two selections give "2" and that string. A missing string resource is not caught
    * here.
    */
   public static void toggleSelection(SavedGalleryFragment fragment, int position) {
      if (fragment.actionMode == null) {
         fragment.actionMode = ((AppCompatActivity) fragment.getActivity()).startSupportActionMode(fragment.actionModeCallback);
      }

      fragment.galleryAdapter.toggleSelection(position);
      int count = fragment.galleryAdapter.getSelectedCount();
      if (count == 0) {
         fragment.actionMode.finish();
      } else {
         String title = count + fragment.getResources().getString(R.string.txtSelected);
         fragment.actionMode.setTitle(title);
         fragment.actionMode.invalidate();
      }
   }

   /**
    * Runs the saved-files toolbar: delete after confirmation, share, or cancel. When the mode ends
    * it clears the adapter's selection and resets actionMode.
    */
   public final class SavedGalleryActionModeCallback implements ActionMode.Callback {

      @Override
      public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
         // Fullscreen flags are applied both when the mode opens and when it closes.
         WindowFlagUtils.applyFullscreenWindowFlags(SavedGalleryFragment.this.getActivity());
         mode.getMenuInflater().inflate(R.menu.menu_toolbar_gallery_items, menu);
         return true;
      }

      @Override
      public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
         return false;
      }

      @Override
      public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
         int itemId = item.getItemId();
         if (itemId == R.id.toolbar_delete) {
            // The No button only dismisses the dialog and leaves the selection mode open.
            AlertDialog.Builder builder = new AlertDialog.Builder(SavedGalleryFragment.this.getContext(), R.style.MyCustomDialogTheme);
            builder.setTitle(SavedGalleryFragment.this.getResources().getString(R.string.txtDialogAlert))
                    .setMessage(SavedGalleryFragment.this.getResources().getString(R.string.txtJunk))
                    .setPositiveButton(SavedGalleryFragment.this.getResources().getString(R.string.txtYes),
                            new DeleteSavedFilesListener(SavedGalleryFragment.this, mode))
                    .setNegativeButton("NO", new DismissDialogListener());
            AlertDialog dialog = builder.create();
            dialog.show();
            // The mode is handed to DeleteSavedFilesListener, which calls finish() on it after deleting.
            return true;
         }

         if (itemId == R.id.toolbar_share) {
            ArrayList positions = galleryAdapter.getSelectedItems();
            ArrayList imagesToShare = new ArrayList();

            // The walk goes from last to first, so URLs are shared in reverse selection order.
            for (int pos = positions.size() - 1; pos >= 0; --pos) {
               String url = ((MediaFile) savedItems.get((Integer) positions.get(pos))).url;
               imagesToShare.add(url);
            }

            StatusFileUtils.shareImages(SavedGalleryFragment.this.getContext(), imagesToShare);
            mode.finish();
            return true;
         }

         if (itemId == R.id.toolbar_cancel) {
            mode.finish();
            return true;
         }

         // Returning false leaves unknown menu items to other handlers.
         return false;
      }

      @Override
      public final void onDestroyActionMode(ActionMode mode) {
         galleryAdapter.selectedItems.clear();
         galleryAdapter.notifyDataSetChanged();
         SavedGalleryFragment fragment = SavedGalleryFragment.this;
         fragment.actionMode = null;
         WindowFlagUtils.applyFullscreenWindowFlags(fragment.getActivity());
      }
   }
}
