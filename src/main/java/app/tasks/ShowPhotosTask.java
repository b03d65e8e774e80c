/*
 * Reaches the helper card through task.fragment, so the fragment's view must still exist when this
 * runs.
 */
package app.tasks;

import android.view.View;

import app.gallery.PhotoGridSetupTask;

/**
 * Posted once the photo grid has items: hides the "open WhatsApp" helper card.
 */
public final class ShowPhotosTask implements Runnable {
    public final int kind;
    public final PhotoGridSetupTask task;

    public ShowPhotosTask(int kind, PhotoGridSetupTask task) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public final void run() {
        task.fragment.helperCard.setVisibility(View.GONE);
    }
}
