package app.gallery;

import android.app.AlertDialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.gallery.adapter.GalleryAdapter;
import app.media2.AppPrefs;
import app.media2.MediaFile;
import app.media2.ProgressDialogHelper;
import app.media2.StatusFileUtils;
import app.media2.WindowFlagUtils;

import com.TS.StatusSaverforWhatsapp.LorbeLix.R;
import com.onesignal.l3_2;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the files this app has saved, with multi-select for delete and share.
 */
public class SavedGalleryFragment extends androidx.fragment.app.n_2 {
    public static final int DEFAULT_POSITION = 0;
    public RecyclerView savedRecycler;
    /**
     * Holds the progress dialog that DeleteConfirmListener2 shows while deleting.
     */
    public ProgressDialogHelper savedAdapter;
    public GalleryAdapter galleryAdapter;
    public ArrayList savedItems;
    public k.a_2 actionMode;
    public SavedGalleryActionModeCallback actionModeCallback;
    public final Handler handler = new Handler();
    public RelativeLayout noDataLayout;
    public File savedDir;
    public ArrayList deletedPaths;
    public ArrayList selectedPositions;

    @Override
    public final View x(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.container_wapp_gallery, container, false);
    }

    @Override
    public final void H(View rootView) {

        this.savedRecycler = (RecyclerView) rootView.findViewById(R.id.savedRecyclerView);
        this.noDataLayout = (RelativeLayout) rootView.findViewById(R.id.rel_no_Datafound);
        this.savedAdapter = new ProgressDialogHelper(this.j());
    }


   @Override
   public final void D() {
      Log.d("lolo", "Frag onResume: ");
      if (this.actionMode != null) {
         k.a_2 mode = this.actionMode;
         mode.c();
      }

      try {
         ArrayList items = this.savedItems;
         // A previous list is cleared and the adapter detached before the rescan.
         // AppPrefs.selectedFiles is emptied at the same time.
         if (items != null && items.size() > 0) {
            ArrayList selectedFiles = AppPrefs.selectedFiles;
            if (selectedFiles != null && selectedFiles.size() > 0) {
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
      // The folder depends on API level: Pictures above 29, DCIM on 29. Below that, downloadDir is
      // used when set, otherwise a folder at the storage root.
      int sdk = Build.VERSION.SDK_INT;
      if (sdk > 29) {
         dir = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator + "Whatsapp Status Saver");
      } else if (sdk == 29) {
         dir = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Whatsapp Status Saver");
      } else if (StatusFileUtils.downloadDir != null) {
         dir = new File(StatusFileUtils.downloadDir);
      } else {
         dir = new File(l3_2.c(new StringBuilder().append(Environment.getExternalStorageDirectory().getPath()), File.separator, "Whatsapp Statuses"));
      }

      this.savedDir = dir;
      // When the folder is missing, the no-data layout is shown and no scan thread is started.
      if (dir.exists()) {
         Thread scanThread = new Thread(new FileScanRunnable(this));
         scanThread.start();
      } else {
         this.noDataLayout.setVisibility(View.VISIBLE);
      }

      T = true;
   }

   /**
    * Same rules as the business photos screen, except that a missing string resource is not caught
    * here.
    */
   public static void toggleSelection(SavedGalleryFragment fragment, int position) {
      if (fragment.actionMode == null) {
         fragment.actionMode = ((g.d_2) fragment.f()).A(fragment.actionModeCallback);
      }

      fragment.galleryAdapter.toggleSelection(position);
      int count = fragment.galleryAdapter.getSelectedCount();
      if (count == 0) {
         fragment.actionMode.c();
      } else {
         String title = count + fragment.n().getString(R.string.txtSelected);
         fragment.actionMode.o(title);
         fragment.actionMode.i();
      }
   }

   /**
    * Callback offering delete, share and cancel. Delete goes through a confirmation dialog first.
    */
   public final class SavedGalleryActionModeCallback implements k.a_2.a_3 {

      @Override
      public final boolean c(k.a_2 mode, androidx.appcompat.view.menu.f_2 menu) {
         WindowFlagUtils.applyFullscreenWindowFlags(SavedGalleryFragment.this.f());
         mode.f().inflate(R.menu.menu_toolbar_gallery_items, menu);
         return true;
      }

      @Override
      public final boolean b(k.a_2 mode, androidx.appcompat.view.menu.f_2 menu) {
         return false;
      }

      @Override
      public final boolean a(k.a_2 mode, MenuItem item) {
         int itemId = item.getItemId();
         if (itemId == R.id.toolbar_delete) {
            AlertDialog.Builder builder = new AlertDialog.Builder(SavedGalleryFragment.this.j(), R.style.MyCustomDialogTheme);
            builder.setTitle(SavedGalleryFragment.this.n().getString(R.string.txtDialogAlert))
                    .setMessage(SavedGalleryFragment.this.n().getString(R.string.txtJunk))
                    .setPositiveButton(SavedGalleryFragment.this.n().getString(R.string.txtYes),
                            new DeleteConfirmListener2(SavedGalleryFragment.this, mode))
                    .setNegativeButton("NO", new DismissDialogListener());
            AlertDialog dialog = builder.create();
            dialog.show();
            // The mode is handed to DeleteConfirmListener2, which calls c() on it after deleting.
            return true;
         }

         if (itemId == R.id.toolbar_share) {
            ArrayList imgPos = galleryAdapter.getSelectedItems();
            ArrayList imagesToShare = new ArrayList();

            for (int pos = imgPos.size() - 1; pos >= 0; --pos) {
               String url = ((MediaFile) savedItems.get((Integer) imgPos.get(pos))).url;
               imagesToShare.add(url);
            }

            StatusFileUtils.shareImages(SavedGalleryFragment.this.j(), imagesToShare);
            mode.c();
            return true;
         }

         if (itemId == R.id.toolbar_cancel) {
            mode.c();
            return true;
         }

         return false;
      }

      @Override
      public final void d(k.a_2 mode) {
         // Clearing the selection and nulling actionMode lets the next toggle open a fresh mode.
         galleryAdapter.selectedItems.clear();
         SavedGalleryFragment fragment = SavedGalleryFragment.this;
         fragment.actionMode = null;
         WindowFlagUtils.applyFullscreenWindowFlags(fragment.f());
      }
   }
}
