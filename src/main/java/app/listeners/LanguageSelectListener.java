/*
 * Handles a pick in the language dialog. It saves the chosen index under "which_language" through
 * AppSettings' editor and sets AppSettings.selectedLanguage to the matching code. The locale is
 * not applied here: RestartAppListener later reads selectedLanguage, applies it and saves it under
 * its own key.
 */
package app.listeners;

import android.content.DialogInterface;

import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.AppSettings;

/**
 * Dialog index which picks the language: 0 to 10 map to the codes below in this order, and the order
 * must match the dialog's list. Any other index changes nothing.
 */
public final class LanguageSelectListener implements DialogInterface.OnClickListener {
    public final AppSettings settings;
    public LanguageSelectListener(AppSettings appSettings) {
        this.settings = appSettings;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Each case writes the index and sets the code in the same step, so the saved index and
        // selectedLanguage stay paired.
        switch (which){
            case 0:
                // Worked example: the first entry gives which 0, stores 0 and sets "en"; the last
                // entry gives 10, stores 10 and sets "ar".
                settings.editor.putInt("which_language", 0).apply();
                settings.selectedLanguage = "en";
                break;
            case 1:
                settings.editor.putInt("which_language", 1).apply();
                settings.selectedLanguage = "fr";
                break;
            case 2:
                settings.editor.putInt("which_language", 2).apply();
                settings.selectedLanguage = "es";
                break;
            case 3:
                settings.editor.putInt("which_language", 3).apply();
                settings.selectedLanguage = "de";
                break;
            case 4:
                settings.editor.putInt("which_language", 4).apply();
                settings.selectedLanguage = "ru";
                break;
            case 5:
                settings.editor.putInt("which_language", 5).apply();
                settings.selectedLanguage = "it";
                break;
            case 6:
                settings.editor.putInt("which_language", 6).apply();
                settings.selectedLanguage = "hi";
                break;
            case 7:
                settings.editor.putInt("which_language", 7).apply();
                settings.selectedLanguage = "in";
                break;
            case 8:
                settings.editor.putInt("which_language", 8).apply();
                settings.selectedLanguage = "te";
                break;
            case 9:
                settings.editor.putInt("which_language", 9).apply();
                settings.selectedLanguage = "ta";
                break;
            case 10:
                settings.editor.putInt("which_language", 10).apply();
                settings.selectedLanguage = "ar";
                break;
        }
    }
}
