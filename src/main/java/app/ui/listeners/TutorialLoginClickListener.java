/*
 * Starts the login activity from the tutorial with a condition extra of "login", then dismisses
 * the dialog that held the clicked view.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.InstaStories.InstaLoginActivity;
import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.InstaStories.MyTutorialActivity;

public final class TutorialLoginClickListener implements View.OnClickListener {
    public final MyTutorialActivity activity;
    public final Dialog dialog;

    public TutorialLoginClickListener(MyTutorialActivity myTutorialActivity, Dialog dialog) {
        this.activity = myTutorialActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(this.activity, InstaLoginActivity.class);
        intent.putExtra("condition", "login");
        this.activity.startActivity(intent);
        // startActivity only queues the launch, so the dialog is dismissed in the same click,
        // before the new screen appears.
        this.dialog.dismiss();
    }
}
