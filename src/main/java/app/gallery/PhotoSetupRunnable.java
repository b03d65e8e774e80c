/*
 * Prepares the photos grid of a BusinessPhotosFragment from its statusList. run builds an
 * ImageStatusAdapter over that list, gives the recycler a three-column grid, and posts GalleryTask
 * or EmptyListTask to the fragment's handler depending on whether the list has entries. It then
 * attaches the tap and long-press listener. Taps and long presses reach
 * BusinessPhotosFragment.toggleSelection; a tap with no selection opens BigScreenPhotoActivity
 * instead.
 */
package app.gallery;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.adapter.ImageStatusAdapter;
import app.media2.AppPrefs;
import app.media2.MediaFile;

import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.BigScreenPhotoActivity;

import java.util.ArrayList;

import tasks.EmptyListTask;

/**
 * Runnable that sets up the photos grid, handles clicks, and refreshes the UI.
 */
public final class PhotoSetupRunnable implements Runnable {
    public final BusinessPhotosFragment fragment;

    /**
     * Sets up the adapter, handles item taps/long-presses, and updates UI visibility.
     */
    @Override
    public final void run() {
        try {
            ArrayList<MediaFile> statuses = fragment.statusList;
            // The adapter wraps the same list object as statusList, so adapter positions index it
            // directly.
            fragment.photoAdapter = new ImageStatusAdapter(statuses);
            RecyclerView recycler = fragment.photosRecycler;
            recycler.setLayoutManager(new GridLayoutManager(fragment.getActivity(), 3));
            fragment.photosRecycler.setHasFixedSize(true);
            fragment.photosRecycler.setAdapter(fragment.photoAdapter);
            ArrayList<MediaFile> currentList = fragment.statusList;
            // A null or empty list, for example 0 items, posts EmptyListTask; one or more items
            // post GalleryTask.
            if (currentList != null && currentList.size() > 0) {
                fragment.handler.post(new GalleryTask(0, this));
            } else {
                fragment.handler.post(new EmptyListTask(1, this));
            }

            // The listener is set after the tasks are posted; those tasks run later on the
            // handler's Looper.
            fragment.photoAdapter.selectionListener = new ImageStatusAdapter.ImageSelectionListener() {
                @Override
                public final void onItemClick(int position) {
                    if (fragment.photoAdapter.getSelectedCount() > 0) {
                        BusinessPhotosFragment.toggleSelection(fragment, position);
                        return;
                    }
                    Intent intent = new Intent(fragment.getContext(), BigScreenPhotoActivity.class);
                    // The viewer receives the position, with AppPrefs.businessPrefix under
                    // ISNEWFROM.
                    intent.putExtra("My_Business_Image", position);
                    intent.putExtra("ISNEWFROM", AppPrefs.businessPrefix);
                    fragment.startActivity(intent);
                }

                @Override
                public final void onItemLongClick(int position) {
                    BusinessPhotosFragment.toggleSelection(fragment, position);
                }
            };
        } catch (Exception e) {
            // Any failure is printed, and the fragment keeps whatever parts of the setup already
            // ran.
            e.printStackTrace();
        }
    }

    public PhotoSetupRunnable(BusinessPhotosFragment fragment) {
        this.fragment = fragment;
    }
}
