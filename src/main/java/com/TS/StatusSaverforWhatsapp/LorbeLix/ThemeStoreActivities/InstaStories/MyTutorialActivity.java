/*
 * Decides at start whether to show the tutorial or skip to the stories home. It reads the stored
 * login and a one-shot flag.
 */
package com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.InstaStories;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.media2.AppPrefs;
import app.ui.listeners.TutorialLoginClickListener;

import com.TS.StatusSaverforWhatsapp.LorbeLix.R;
import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.InstaStories.Models.Logins;
import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.InstaStories.database.LoginsDatabase;

/**
 * How the stories section works, with a dialog whose login button opens the sign-in screen. When
 * a session is stored it goes straight to the stories home, unless the home's tutorial button
 * opened it (TutorialOpenListener sets AppPrefs.isTutorialFromStories first).
 */
public class MyTutorialActivity extends AppCompatActivity {
    public Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The database is opened only to read the stored login and is closed before any screen is
        // chosen.
        LoginsDatabase database = LoginsDatabase.build(this);
        Logins login = database.getLogin();
        database.close();
        boolean fromHome = AppPrefs.isTutorialFromStories;
        // Reset at once so the flag covers a single opening; the next launch with a stored login
        // skips the tutorial again.
        AppPrefs.isTutorialFromStories = false;
        // A null login means no account is stored, so the tutorial and its login dialog are shown.
        if (login != null && !fromHome) {
            startActivity(new Intent(this, InstaLorbeLix.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_my_tutorial);
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_tutorial_login);
        dialog.findViewById(R.id.btn_login).setOnClickListener(new TutorialLoginClickListener(this, dialog));
        dialog.show();
    }
}
