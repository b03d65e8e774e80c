/*
 * Replaces a GbPhotosFragment's list with its helper card and binds the card's open_whats_app
 * button to an InstallGbWhatsAppListener for that fragment. Because it changes views, whoever
 * posts it must use the main thread.
 */
package app.gallery;

import android.view.View;
import android.widget.Button;

import com.TS.StatusSaverforWhatsapp.LorbeLix.R;

/**
 * Runnable chosen by taskType. 0 shows the install helper on a GbPhotosFragment; any other value
 * does nothing. target must be of the matching
 * type.
 */
public final class ShowGbPhotosHelperTask implements Runnable {
    public final int taskType;
    public final Object target;

    @Override
    public void run() {
        switch (this.taskType) {
            case 0:
                GbPhotosFragment photosFragment = (GbPhotosFragment) this.target;
                photosFragment.helperCard.setVisibility(View.VISIBLE);
                // The list is hidden while the helper card is shown.
                photosFragment.recyclerView.setVisibility(View.GONE);
                // findViewById searches only inside the card, so the button must be a descendant
                // of helperCard.
                Button button = photosFragment.helperCard.findViewById(R.id.open_whats_app);
                button.setOnClickListener(new InstallGbWhatsAppListener(photosFragment));
                return;
        }
    }

    public ShowGbPhotosHelperTask(int taskType, Object target) {
        this.taskType = taskType;
        this.target = target;
    }
}
