/*
 * Sets ThemesMainActivity.bottomSheetDialog to null whenever the dialog this listener is attached
 * to is dismissed, so the activity no longer holds a reference to a closed dialog.
 */
package app.listeners;

import android.content.DialogInterface;

import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.ThemesMainActivity;

public final class ThemesDialogDismissListener implements DialogInterface.OnDismissListener {
    public final ThemesMainActivity activity;

    public ThemesDialogDismissListener(ThemesMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.activity.bottomSheetDialog = null;
    }
}
