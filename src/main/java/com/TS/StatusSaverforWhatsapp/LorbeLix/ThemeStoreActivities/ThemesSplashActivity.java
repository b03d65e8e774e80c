/*
 * Shows a full-screen splash and applies the language saved under Locale.Helper.Selected.Language,
 * then leads to ThemesMainActivity. With ads on, it starts loading an interstitial and posts
 * SplashToMainRunnable to run after 3.5 seconds. With ads removed, it opens the main screen and
 * finishes at once.
 */
package com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.view.WindowManager;

import app.listeners.SplashToMainRunnable;
import app.media2.AppPrefs;
import app.media2.InterstitialAdHelper;
import app.media2.StatusFileUtils;

import com.TS.StatusSaverforWhatsapp.LorbeLix.R;

public class ThemesSplashActivity extends androidx.appcompat.app.AppCompatActivity {

    public Handler handler;

    public AppPrefs prefs;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both window settings are made before setContentView, since window features must be
        // requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_app_splash);

        prefs = new AppPrefs(this);

        handler = new Handler(Looper.getMainLooper());

        // Apply the saved app language
        String language = getSharedPreferences("myPrefs", MODE_PRIVATE).getString("Locale.Helper.Selected.Language", "en");
        if (language != null) {
            // Each of the ten listed codes maps to itself, and any other stored value falls back
            // to en; for example, a saved "pt" or "en-US" gives en.
            switch (language) {
                case "ar":
                    StatusFileUtils.setLocale(this, "ar");
                    break;
                case "de":
                    StatusFileUtils.setLocale(this, "de");
                    break;
                case "es":
                    StatusFileUtils.setLocale(this, "es");
                    break;
                case "fr":
                    StatusFileUtils.setLocale(this, "fr");
                    break;
                case "hi":
                    StatusFileUtils.setLocale(this, "hi");
                    break;
                case "in":
                    StatusFileUtils.setLocale(this, "in");
                    break;
                case "it":
                    StatusFileUtils.setLocale(this, "it");
                    break;
                case "ru":
                    StatusFileUtils.setLocale(this, "ru");
                    break;
                case "ta":
                    StatusFileUtils.setLocale(this, "ta");
                    break;
                case "te":
                    StatusFileUtils.setLocale(this, "te");
                    break;
                default:
                    StatusFileUtils.setLocale(this, "en");
                    break;
            }
        }

        // The interstitial load starts here so it can be ready by the time the delayed runnable
        // runs.
        if (!prefs.isAdsRemoved()) {
            InterstitialAdHelper.loadAd(ThemesSplashActivity.this);
        }

        if (!prefs.isAdsRemoved()) {
            // The handler is bound to the main looper, so the runnable runs on the UI thread 3500
            // ms later.
            handler.postDelayed(new SplashToMainRunnable(this), 3500);
        } else {
            // Ads removed: go straight to the main screen
            startActivity(new Intent(getApplicationContext(), ThemesMainActivity.class));
            finish();
        }
    }
}
