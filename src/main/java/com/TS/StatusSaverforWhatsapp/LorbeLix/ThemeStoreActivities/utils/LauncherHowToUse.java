/*
 * First-run guide. When the app_launcher flag is already set in AppPrefs, it starts
 * ThemesSplashActivity and finishes. Otherwise it shows the how-to layout, and its next button
 * sets the flag and opens ThemesMainActivity.
 */
package com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.utils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.TS.StatusSaverforWhatsapp.LorbeLix.R;
import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.ThemesMainActivity;
import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.ThemesSplashActivity;

import app.media2.AppPrefs;
import app.ui.listeners.RatePromptActivity;

public class LauncherHowToUse extends RatePromptActivity {

    public AppPrefs prefs;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        prefs = new AppPrefs(LauncherHowToUse.this);
        // Defaults to false, so the guide appears until the button has been tapped once.
        if (prefs.prefs.getBoolean("app_launcher", false)) {

            Intent splashIntent = new Intent(getApplicationContext(), ThemesSplashActivity.class);
            startActivity(splashIntent);
            finish();
        }


        setContentView(R.layout.activity_launcher_how_to_use);

        findViewById(R.id.relNext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                prefs.editor = prefs.prefs.edit();
                // Saved before moving on, so later launches take the splash path. apply writes the
                // value in the background.
                prefs.editor.putBoolean("app_launcher", true);
                prefs.editor.apply();
                Intent next = new Intent(getApplicationContext(), ThemesMainActivity.class);
                startActivity(next);
                // Finishing removes the guide from the back stack, so Back does not return to it.
                finish();
            }
        });

    }
}
