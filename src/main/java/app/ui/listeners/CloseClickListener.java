/*
 * Ends the held InstaLorbeLix activity whenever the attached view is clicked.
 */
package app.ui.listeners;

import android.view.View;

import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.InstaStories.InstaLorbeLix;

public final class CloseClickListener implements View.OnClickListener {
    public final InstaLorbeLix activity;

    public CloseClickListener(InstaLorbeLix instaLorbeLix) {
        this.activity = instaLorbeLix;
    }

    @Override
    public final void onClick(View v) {
        // finish() only requests teardown, and the activity's lifecycle callbacks run afterwards.
        this.activity.finish();
    }
}
