/*
 * Applies the outcome of a scan once it runs on a handler. For a BigScreenPhotoActivity it only
 * shows a toast, as ImageFilesLoader does when the folder lists nothing. For a GbStatusFragment it
 * installs a fresh GalleryAdapter over items and hides the progress and empty-state views.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.BigScreenPhotoActivity;

import app.gallery.adapter.GalleryAdapter;
import app.gallery.GalleryItemClickListener;
import app.gallery.GbStatusFragment;

/**
 * kind picks the target type: 0 expects a BigScreenPhotoActivity, 1 a GbStatusFragment, and any
 * other value does nothing. A mismatched target fails at the cast.
 */
public final class ViewUpdateTask implements Runnable {
    public final int kind;
    public final Object target;

    public ViewUpdateTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                BigScreenPhotoActivity activity = (BigScreenPhotoActivity) this.target;
                Toast.makeText(activity.getApplicationContext(), "Dir doest not exists", Toast.LENGTH_SHORT).show();
                break;
            }
            case 1: {
                GbStatusFragment frag = (GbStatusFragment) this.target;
                // With no items it returns early, so progressBar and noDataLayout keep their
                // current visibility and no adapter is created.
                if (frag.items.size() <= 0) {
                    return;
                }
                frag.selectionController = new GalleryAdapter(frag.items);
                frag.recyclerView.setAdapter(frag.selectionController);
                frag.selectionController.notifyDataSetChanged();
                frag.progressBar.setVisibility(View.GONE);
                frag.noDataLayout.setVisibility(View.GONE);
                // The adapter is stored in selectionController and receives its
                // GalleryItemClickListener only after it is attached to recyclerView.
                frag.selectionController.selectionListener =
                    new GalleryItemClickListener(frag);
                break;
            }
        }
    }


}
