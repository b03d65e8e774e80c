/*
 * Confirm handler for an AppSettings dialog. It applies the language held in selectedLanguage,
 * saves it under "Locale.Helper.Selected.Language" and restarts at ThemesMainActivity.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.AppSettings;
import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.ThemesMainActivity;

import app.media2.StatusFileUtils;

public final class RestartAppListener implements DialogInterface.OnClickListener {
    public final AppSettings settings;

    public RestartAppListener(AppSettings settings) {
        this.settings = settings;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // selectedLanguage is set by LanguageSelectListener; if nothing was picked, whatever value
        // it already holds is applied and saved.
        StatusFileUtils.setLocale(this.settings, settings.selectedLanguage);
        this.settings.editor.putString("Locale.Helper.Selected.Language", settings.selectedLanguage).apply();
        try {
            Intent intent = new Intent(settings, ThemesMainActivity.class);
            settings.startActivity(intent);
            // finishAffinity closes AppSettings and the activities below it with the same affinity
            // in its task. Any failure while starting or finishing is only logged.
            settings.finishAffinity();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
