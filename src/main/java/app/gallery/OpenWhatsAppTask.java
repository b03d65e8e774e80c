/*
 * Runs on the fragment's handler to show the helper card and attach the open-app button's click
 * listener.
 */
package app.gallery;

import android.view.View;
import android.widget.Button;

import com.TS.StatusSaverforWhatsapp.LorbeLix.R;

/**
 * Shows the helper card and wires its open_whats_app button to InstallWhatsAppBusinessListener.
 */
public final class OpenWhatsAppTask implements Runnable {
    public final BusinessPhotosFragment fragment;

    @Override
    public void run() {
        fragment.helperCard.setVisibility(View.VISIBLE);
        Button button = fragment.helperCard.findViewById(R.id.open_whats_app);
        // Each run attaches a new listener around a fresh PhotoSetupRunnable for the same
        // fragment, replacing any earlier listener.
        button.setOnClickListener(new InstallWhatsAppBusinessListener(new PhotoSetupRunnable(fragment)));
    }

    public OpenWhatsAppTask(BusinessPhotosFragment fragment) {
        this.fragment = fragment;
    }
}
