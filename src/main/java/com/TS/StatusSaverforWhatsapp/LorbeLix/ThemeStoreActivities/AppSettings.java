/*
 * Builds the settings screen in onCreate. Back closes it. The language row opens a single-choice
 * dialog whose picks go to LanguageSelectListener and whose OK goes to RestartAppListener. The
 * switch mirrors AppPrefs' notification flag and starts or stops ReceivedNotificationsService. The
 * guide row opens UserGuidanceActivity. The banner is built only when ads are not removed and a
 * network is present; otherwise its frame is hidden.
 */
package com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import app.listeners.AppSettingsAdListener;
import app.listeners.LanguageSelectListener;
import app.listeners.RestartAppListener;
import app.media2.AppPrefs;
import app.media2.StatusFileUtils;

import com.TS.StatusSaverforWhatsapp.LorbeLix.R;
import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreServices.ReceivedNotificationsService;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Settings: the app language (stored in "myPrefs", applied by a restart and read back by the
 * splash), the new-status notification service switch, the usage guide, and a banner.
 */
public class AppSettings extends AppCompatActivity {

    // Edits "myPrefs", the file the splash reads the language from.
    public SharedPreferences.Editor editor;
    public String selectedLanguage;
    public AppPrefs appPrefs;
    public SwitchCompat notificationSwitch;

    //ad
    public View adShimmer;
    public FrameLayout adContainer;
    public RelativeLayout adFrame;
    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_settings);

        appPrefs = new AppPrefs(this);
        final SharedPreferences prefs = getSharedPreferences("myPrefs", MODE_PRIVATE);
        // One editor is kept for the activity's life; changes made through it reach the file only
        // on apply or commit.
        editor = prefs.edit();
        // Until a language is picked in the dialog, OK re-applies the stored one.
        selectedLanguage = prefs.getString("Locale.Helper.Selected.Language", "en");

        adContainer = findViewById(R.id.adView);
        adShimmer = findViewById(R.id.ad_shrimmer);
        adFrame = findViewById(R.id.adFrame);

        findViewById(R.id.relGoBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The list order is the index order of LanguageSelectListener.
        findViewById(R.id.relLanguage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checked row comes from the stored "which_language" index, or the first row
                // when none is stored. Cancel has no listener and only closes the dialog.
                new AlertDialog.Builder(AppSettings.this)
                        .setTitle(R.string.txt_language)
                        .setSingleChoiceItems(R.array.languages, prefs.getInt("which_language", 0),
                                new LanguageSelectListener(AppSettings.this))
                        .setPositiveButton(R.string.txt_ok, new RestartAppListener(AppSettings.this))
                        .setNegativeButton(R.string.txt_cancel, null)
                        .show();
            }
        });

        // On: the flag is set and the service started. Off: the flag is cleared and the service is
        // sent its "ORIO" stop action.
        notificationSwitch = findViewById(R.id.switchNotification);
        // The stored state is applied before the listener is attached, so opening the screen
        // neither starts nor stops the service.
        notificationSwitch.setChecked(appPrefs.isNotificationEnabled());
        notificationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The flag is saved before the intent is sent, whichever way the switch goes.
                appPrefs.setNotificationEnabled(isChecked);
                Intent serviceIntent = new Intent(AppSettings.this, ReceivedNotificationsService.class);
                if (!isChecked) {
                    serviceIntent.setAction("ORIO");
                    startService(serviceIntent);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(serviceIntent);
                } else {
                    startService(serviceIntent);
                }
            }
        });

        findViewById(R.id.relHowToUse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), UserGuidanceActivity.class));
            }
        });

        // Either ads having been removed or no network skips the banner and collapses its frame.
        if (!appPrefs.isAdsRemoved() && StatusFileUtils.isNetworkAvailable(this)) {
            adFrame.setVisibility(View.VISIBLE);
            adView = new AdView(this);
            adView.setAdUnitId(getResources().getString(R.string.admobBanner));
            // Clears the container so only this banner is in it.
            adContainer.removeAllViews();
            adContainer.addView(adView);

            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            // Width in dp; for example, 1080 px at density 3.0 gives 360.
            int adWidth = (int) (outMetrics.widthPixels / outMetrics.density);
            adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth));
            adView.loadAd(new AdRequest.Builder().build());
            adView.setAdListener(new AppSettingsAdListener(this));
        } else {
            adFrame.setVisibility(View.GONE);
        }
    }
}
