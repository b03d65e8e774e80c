/*
 * Opens the tutorial from the stories screen after setting a shared static flag that marks stories
 * as the origin.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import app.media2.AppPrefs;
import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.InstaStories.InstaLorbeLix;
import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.InstaStories.MyTutorialActivity;

public final class TutorialOpenListener implements View.OnClickListener {
    public final InstaLorbeLix activity;

    public TutorialOpenListener(InstaLorbeLix instaLorbeLix) {
        this.activity = instaLorbeLix;
    }

    @Override
    public final void onClick(View v) {
        // The flag is static and is not reset here, so it stays true for later tutorial launches
        // from other screens until other code clears it.
        AppPrefs.isTutorialFromStories = true;
        this.activity.startActivity(new Intent(this.activity.getApplicationContext(), MyTutorialActivity.class));
    }
}
