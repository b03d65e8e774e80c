/*
 * Runnable that must run on the main thread, since it touches views. It reaches the fragment
 * through the updater's scan task, shows its helper card and wires the card's open button.
 */
package dispatch;

import android.view.View;
import android.widget.Button;

import com.TS.StatusSaverforWhatsapp.LorbeLix.R;

import app.gallery.VideoListUpdater;
import app.ui.listeners.InstagramOrWhatsAppClickListener;

/**
 * Posted when the tree scan found no video: shows the helper card and binds its open button to
 * mode 1 of the click listener.
 */
public final class EmptyVideoListTask implements Runnable {
    public final int kind;
    public final VideoListUpdater updater;

    public EmptyVideoListTask(int kind, VideoListUpdater updater) {
        this.kind = kind;
        this.updater = updater;
    }

    @Override
    public final void run() {
        updater.scanTask.fragment.helperCard.setVisibility(View.VISIBLE);
        Button openButton = updater.scanTask.fragment.helperCard.findViewById(R.id.open_whats_app);
        // Mode 1 with the fragment as target; each run replaces the button's previous listener.
        openButton.setOnClickListener(new InstagramOrWhatsAppClickListener(1, updater.scanTask.fragment));
    }
}
