/*
 * Main-thread step once the Business saved files are in fragment.items. It builds a new
 * GalleryAdapter over that list, installs it in the grid, then sets the progress and empty views
 * from the list's size. The adapter is kept on the fragment as selectionController, and the tap
 * listener is attached to it last.
 */
package tasks;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import app.gallery.BusinessStatusFragment;
import app.gallery.ImageItemClickListener;
import app.gallery.adapter.GalleryAdapter;

/**
 * Posted once the Business saved files are listed: shows them in a three-column grid, hides the
 * progress bar and the no-data layout, and attaches the tap listener.
 */
public final class ShowItemsTask implements Runnable {
    public final int kind;
    public final BusinessStatusFragment fragment;

    public ShowItemsTask(int kind, BusinessStatusFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // A new adapter each run, over the fragment's list itself, so later changes to items show
        // after a notify.
        fragment.selectionController = new GalleryAdapter(fragment.items);
        // The fragment sets no layout manager of its own, so the grid gets one here.
        fragment.recyclerView.setLayoutManager(new GridLayoutManager(fragment.getContext(), 3));
        fragment.recyclerView.setAdapter(fragment.selectionController);
        // The adapter was just set, so this only forces a full bind of every row.
        fragment.selectionController.notifyDataSetChanged();
        fragment.progressBar.setVisibility(View.GONE);
        // Zero items shows the no-data layout; e.g. no files gives VISIBLE, two files give GONE.
        fragment.noDataLayout.setVisibility(fragment.items.isEmpty() ? View.VISIBLE : View.GONE);
        // The listener gets the fragment, so a tap can reach its items and views.
        fragment.selectionController.selectionListener = new ImageItemClickListener(fragment);
    }
}
