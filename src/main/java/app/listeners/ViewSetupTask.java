/*
 * Chooses its target by kind. With 0, it casts target to BigScreenPhotoActivity and shows a short
 * toast. With any other value, it casts target to SavedGalleryFragment, puts a GalleryAdapter over
 * savedItems into savedRecycler, sets noDataLayout by whether items exist, and attaches the item
 * click listener.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.BigScreenPhotoActivity;

import app.gallery.adapter.GalleryAdapter;
import app.gallery.SavedGalleryFragment;
import app.gallery.SavedGalleryItemClickListener;

public final class ViewSetupTask implements Runnable {
    public final int kind;
    public final Object target;

    public ViewSetupTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // A target of the wrong type throws ClassCastException here; this case has no
                // try/catch.
                BigScreenPhotoActivity activity = (BigScreenPhotoActivity) target;
                Toast.makeText(activity.getApplicationContext(), "Dir doest not exists", Toast.LENGTH_SHORT).show();
                break;
            }
            default: {
                SavedGalleryFragment frag = (SavedGalleryFragment) target;
                try {
                    frag.galleryAdapter = new GalleryAdapter(frag.savedItems);
                    frag.savedRecycler.setHasFixedSize(true);
                    // A grid of three columns per row.
                    frag.savedRecycler.setLayoutManager(new GridLayoutManager(frag.getContext(), 3));
                    frag.savedRecycler.setAdapter(frag.galleryAdapter);
                    // Checked after the adapter is set, so an empty or null list still gets an
                    // adapter while noDataLayout is shown.
                    if (frag.savedItems == null || frag.savedItems.size() <= 0) {
                        frag.noDataLayout.setVisibility(View.VISIBLE);
                    } else {
                        frag.noDataLayout.setVisibility(View.GONE);
                    }
                    // Set last, so any earlier exception skips this step and is only printed.
                    frag.galleryAdapter.selectionListener =
                        new SavedGalleryItemClickListener(frag);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }
}
