/*
 * Shows WappVideosFragment's helper card and binds the card's open_whats_app button to a listener
 * created with mode 1 for this fragment. Because it alters views, it has to run on the main
 * thread, typically posted to a Handler there.
 */
package app.gallery;

import android.view.View;
import android.widget.Button;

import com.TS.StatusSaverforWhatsapp.LorbeLix.R;

import app.ui.listeners.InstagramOrWhatsAppClickListener;

public final class ShowOpenWhatsAppTask implements Runnable{
    public final WappVideosFragment videoFragment;
    public ShowOpenWhatsAppTask(WappVideosFragment videoFragment){
        this.videoFragment=videoFragment;
    }
    @Override
    public void run() {
        videoFragment.helperCard.setVisibility(View.VISIBLE);
        Button openWhatsAppButton = videoFragment.helperCard.findViewById(R.id.open_whats_app);
        openWhatsAppButton.setOnClickListener(new InstagramOrWhatsAppClickListener(1, videoFragment));
    }
}
