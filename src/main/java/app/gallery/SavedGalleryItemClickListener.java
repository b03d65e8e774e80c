/*
 * Routes the gallery adapter's tap and long-press callbacks either to the fragment's selection
 * toggling or to the full-screen viewer. Each position indexes the fragment's savedItems, so that
 * list must still match what the adapter is showing.
 */
package app.gallery;

import android.content.Intent;
import android.util.Log;

import app.gallery.adapter.GalleryAdapter;
import app.media2.AppPrefs;
import app.media2.MediaFile;

import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.ImagesGalleryActivity;

/**
 * Tap handling for the saved-files gallery.
 */
public final class SavedGalleryItemClickListener implements GalleryAdapter.GallerySelectionListener {
   public final SavedGalleryFragment fragment;

   public SavedGalleryItemClickListener(SavedGalleryFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onItemClick(int position) {
      MediaFile item = (MediaFile) this.fragment.savedItems.get(position);

      // While anything is selected, a tap toggles selection. Otherwise it opens the viewer at this
      // position, with "WSave" naming this gallery as the source.
      if (this.fragment.galleryAdapter.getSelectedCount() > 0) {
         SavedGalleryFragment.toggleSelection(this.fragment, position);
      } else {
         Log.d("TAG", "onItemClick:Image ");

         Intent intent = new Intent(this.fragment.getContext(), ImagesGalleryActivity.class);
         // StringPos is the start index into the list published just below: for position 2 the
         // viewer opens on savedItems.get(2).
         intent.putExtra("StringPos", position);
         intent.putExtra("saveExtra", "WSave");
         // The viewer pages AppPrefs.mediaFiles, which the other tabs' scans also publish.
         AppPrefs.mediaFiles = this.fragment.savedItems;
         this.fragment.startActivity(intent);
      }
   }

   /**
    * A long press always toggles, which also opens selection mode on the first item.
    */
   @Override
   public final void onItemLongClick(int position) {
      SavedGalleryFragment.toggleSelection(this.fragment, position);
   }
}
