/*
 * Exit button handler for ThemesMainActivity. It clears the activity's exitPending flag, closes
 * the bottom sheet and then calls finishAffinity on the activity.
 */
package app.listeners;

import android.view.View;

import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.ThemesMainActivity;

public final class ExitAppClickListener implements View.OnClickListener {

    public final ThemesMainActivity activity;

    public ExitAppClickListener(ThemesMainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.exitPending = false;
        this.activity.bottomSheetDialog.dismiss();
        this.activity.finishAffinity();
    }
}
