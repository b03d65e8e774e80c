/*
 * Makes WappVideosFragment's helper card visible and gives the card's open_whats_app button a new
 * click listener built with mode 1 and the fragment. It changes views, so it must run on the main
 * thread, for example when posted through a main-thread Handler.
 */
package app.gallery;

import android.view.View;
import android.widget.Button;

import com.TS.StatusSaverforWhatsapp.LorbeLix.R;

import app.ui.listeners.InstagramOrWhatsAppClickListener;

public final class ShowOpenWhatsAppButtonTask implements Runnable{
    public final WappVideosFragment videoFragment;
    public ShowOpenWhatsAppButtonTask(WappVideosFragment videoFragment) {
        this.videoFragment = videoFragment;
    }

    @Override
    public void run() {
        videoFragment.helperCard.setVisibility(View.VISIBLE);
        Button showWhatsAppButton = videoFragment.helperCard.findViewById(R.id.open_whats_app);
        showWhatsAppButton.setOnClickListener(new InstagramOrWhatsAppClickListener(1, videoFragment));
    }
}
