/*
 * Runs on the main thread and only hides the card; the list and its adapter are left untouched, so
 * whatever fills them must do so elsewhere.
 */
package tasks;

import android.view.View;

import app.gallery.VideoStatusFragment;

/**
 * Posted when the Business video list has items: hides the helper card so the list shows.
 */
public final class ShowVideosTask implements Runnable {
    public final int kind;
    public final VideoStatusFragment fragment;

    public ShowVideosTask(int kind, VideoStatusFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.helperCard.setVisibility(View.GONE);
    }
}
