/*
 * Sets up process-wide services at app start. It initializes Mobile Ads, creates an AppOpenManager
 * only when ads are not removed, and configures and starts the OneSignal push SDK.
 */
package com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities;

import android.content.Context;

import app.media2.AppPrefs;

import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreModels.AppOpenManager;
import com.google.android.gms.ads.MobileAds;
import com.onesignal.OneSignal;

public class ThemesApplication extends androidx.multidex.MultiDexApplication {

    public AppPrefs prefs;

    @Override
    public final void onCreate() {
        super.onCreate();

        prefs = new AppPrefs(this);
        try {
            // A failure here is printed and startup continues.
            MobileAds.initialize(this, new InitializationListener());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!prefs.isAdsRemoved()) {
            new AppOpenManager(this);
        }

        // Push notification setup
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);
        OneSignal.initWithContext(this);
        OneSignal.setAppId("ONESIGNAL_APP_ID");
    }

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so MultiDex is installed before the app's other
        // classes are needed.
        androidx.multidex.MultiDex.install(this);
    }
}
