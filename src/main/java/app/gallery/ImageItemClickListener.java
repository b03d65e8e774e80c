/*
 * Routes taps on BusinessStatusFragment's grid. While a selection exists, a tap toggles through
 * BusinessStatusFragment.startSelection. Otherwise it opens the image pager at the tapped
 * position, with the source tagged BSave. Every long press goes to startSelection. There is no
 * video branch, so .mp4 entries also open in the image pager.
 */
package app.gallery;

import android.content.Intent;
import android.util.Log;

import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.ImagesGalleryActivity;

import app.gallery.adapter.GalleryAdapter;
import app.media2.AppPrefs;
import app.media2.MediaFile;

public final class ImageItemClickListener implements GalleryAdapter.GallerySelectionListener{
    public final BusinessStatusFragment business;
    public ImageItemClickListener(BusinessStatusFragment business){
        this.business = business;
    }
    @Override
    public void onItemClick(int position) {
        MediaFile mediaFile = business.items.get(position);
        if (business.selectionController.getSelectedCount() > 0) {
            BusinessStatusFragment.startSelection(business, position);
        } else {
            Log.d("TAG", "onItemClick:Image ");
            Intent intent = new Intent(business.getContext(), ImagesGalleryActivity.class);
            intent.putExtra("saveExtra", "BSave");
            // The pager receives only the index, which it resolves against the list published on
            // the next lines.
            intent.putExtra("StringPos", position);
            // The viewer pages AppPrefs.mediaFiles, which the video tabs also publish.
            AppPrefs.mediaFiles = business.items;
            business.startActivity(intent);
        }
    }

    @Override
    public void onItemLongClick(int position) {
        BusinessStatusFragment.startSelection(business, position);
    }
}
