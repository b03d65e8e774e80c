/*
 * Runnable used by two screens. For BigScreenPhotoActivity it reports a missing directory in a
 * short toast. For VideoListFragment it replaces the list with a helper card whose button gets an
 * InstallGbWhatsAppListener.
 */
package app.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.TS.StatusSaverforWhatsapp.LorbeLix.R;
import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.BigScreenPhotoActivity;

import app.gallery.InstallGbWhatsAppListener;
import app.gallery.VideoListFragment;

/**
 * Shared Runnable whose kind picks the branch: 0 shows a toast, 1 shows the helper card, any other
 * value does nothing. Target must match the type its branch casts to.
 */
public final class MultiTaskRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public MultiTaskRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                final BigScreenPhotoActivity activity = (BigScreenPhotoActivity) this.target;
                Toast.makeText(activity.getApplicationContext(), "Dir doest not exists", Toast.LENGTH_SHORT).show();
                break;
            }
            case 1: {
                final VideoListFragment fragment = (VideoListFragment) this.target;
                // The card is shown and the list hidden in one step, so exactly one of the two is
                // visible afterwards.
                fragment.helperCard.setVisibility(View.VISIBLE);
                fragment.recyclerView.setVisibility(View.GONE);
                // The button is looked up inside the card, so R.id.open_whats_app must exist in
                // the card's layout. Otherwise findViewById returns null and setOnClickListener
                // throws.
                final Button openWhatsAppButton = fragment.helperCard.findViewById(R.id.open_whats_app);
                openWhatsAppButton.setOnClickListener(new InstallGbWhatsAppListener(fragment));
                break;
            }
        }
    }
}
