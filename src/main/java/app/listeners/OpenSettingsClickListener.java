/*
 * Click handler that opens the AppSettings screen from ThemesMainActivity.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.AppSettings;
import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.ThemesMainActivity;

public final class OpenSettingsClickListener implements View.OnClickListener {
    public final ThemesMainActivity activity;

    public OpenSettingsClickListener(ThemesMainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Starting from the activity rather than the application context keeps the new screen in
        // the current task without needing FLAG_ACTIVITY_NEW_TASK.
        Context context = this.activity;
        context.startActivity(new Intent(context.getApplicationContext(), AppSettings.class));
    }
}
