/*
 * Builds the photo grid on the fragment: a new adapter over the fragment's mediaList, attached to
 * the recycler view in three columns. It then either shows the open-app helper for an empty list
 * or posts ShowPhotosTask through the fragment's handler. Item taps toggle selection while any
 * item is selected, or otherwise open the full-screen photo viewer at the tapped position; long
 * presses go to toggleItemSelection.
 */
package app.gallery;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;

import app.gallery.adapter.ImageStatusAdapter;
import app.media2.AppPrefs;

import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.BigScreenPhotoActivity;

import app.tasks.ShowPhotosTask;

public final class PhotoGridSetupTask implements Runnable {
    public final StatusPhotoFragment fragment;

    public PhotoGridSetupTask(StatusPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        try {
            fragment.photoAdapter = new ImageStatusAdapter(fragment.mediaList);
            this.fragment.recyclerView.setLayoutManager(new GridLayoutManager(this.fragment.getActivity(), 3));
            this.fragment.recyclerView.setHasFixedSize(true);
            this.fragment.recyclerView.setAdapter(this.fragment.photoAdapter);
            if (this.fragment.mediaList == null || this.fragment.mediaList.size() <= 0) {
                StatusPhotoFragment.showOpenWhatsAppButton(this.fragment);
            } else {
                this.fragment.handler.post(new ShowPhotosTask(2, this));
            }
            this.fragment.photoAdapter.selectionListener = new ImageStatusAdapter.ImageSelectionListener() {
                @Override
                public void onItemClick(int position) {
                    // Once selection mode is on, a plain tap adds or removes that item instead of
                    // opening the viewer.
                    if (PhotoGridSetupTask.this.fragment.photoAdapter.getSelectedCount() > 0) {
                        StatusPhotoFragment.toggleItemSelection(PhotoGridSetupTask.this.fragment, position);
                        return;
                    }
                    Intent intent = new Intent(PhotoGridSetupTask.this.fragment.getContext(), BigScreenPhotoActivity.class);
                    // The viewer gets the grid position, not a path or URI, so it depends on the
                    // same list ordering.
                    intent.putExtra("My_Image", position);
                    intent.putExtra("ISNEWFROM", AppPrefs.waPrefix);
                    PhotoGridSetupTask.this.fragment.startActivity(intent);
                }

                @Override
                public void onItemLongClick(int position) {
                    StatusPhotoFragment.toggleItemSelection(PhotoGridSetupTask.this.fragment, position);
                }
            };
        } catch (Exception e) {
            // Any exception ends setup where it occurred, and the later steps, such as setting the
            // listener, are skipped.
            e.printStackTrace();
        }
    }
}
