/*
 * Main-thread counterpart of ShowItemsTask for an empty folder: no adapter is built, so the grid
 * stays as it was and only these two views change.
 */
package tasks;

import android.view.View;

import app.gallery.BusinessStatusFragment;

/**
 * Posted when the Business saved folder lists no file: hides the progress bar and shows the
 * no-data layout.
 */
public final class ShowNoItemsTask implements Runnable {
    public final int kind;
    public final BusinessStatusFragment fragment;

    public ShowNoItemsTask(int kind, BusinessStatusFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.progressBar.setVisibility(View.GONE);
        fragment.noDataLayout.setVisibility(View.VISIBLE);
    }
}
