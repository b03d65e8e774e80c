package app.gallery;

import android.view.View;
import android.widget.Button;

import com.TS.StatusSaverforWhatsapp.LorbeLix.R;

import app.ui.listeners.InstagramOrWhatsAppClickListener;

/**
 * Posted when the statuses folder cannot be listed: shows the helper card and binds its open button to mode 1 of the
 * click listener.
 */
public final class VideosMissingTask implements Runnable {
    public final WappVideosFragment fragment;

    public VideosMissingTask(WappVideosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.helperCard.setVisibility(View.VISIBLE);
        Button openButton = fragment.helperCard.findViewById(R.id.open_whats_app);
        openButton.setOnClickListener(new InstagramOrWhatsAppClickListener(1, fragment));
    }
}
