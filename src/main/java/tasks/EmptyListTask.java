/*
 * Runs on the main thread after the photo setup finds nothing. It reaches the fragment through the
 * given task, reveals the helper card and gives the card's button a listener built on that same
 * task.
 */
package tasks;

import android.view.View;
import android.widget.Button;

import com.TS.StatusSaverforWhatsapp.LorbeLix.R;

import app.gallery.InstallWhatsAppBusinessListener;
import app.gallery.PhotoSetupRunnable;

/**
 * Posted when the Business photo list is empty: shows the helper card and binds its button to the
 * open-or-install listener.
 */
public final class EmptyListTask implements Runnable {
    public final int kind;
    public final PhotoSetupRunnable task;

    public EmptyListTask(int kind, PhotoSetupRunnable task) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public final void run() {
        task.fragment.helperCard.setVisibility(View.VISIBLE);
        Button button = task.fragment.helperCard.findViewById(R.id.open_whats_app);
        // Each run replaces any earlier listener on the button.
        button.setOnClickListener(new InstallWhatsAppBusinessListener(task));
    }
}
