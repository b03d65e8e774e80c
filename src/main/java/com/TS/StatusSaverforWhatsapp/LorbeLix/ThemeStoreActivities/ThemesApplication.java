package com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities;

import android.content.Context;

import app.media2.AppPrefs;

import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreModels.AppOpenManager;
import com.google.android.gms.ads.MobileAds;
import com.onesignal.p3_2;

public class ThemesApplication extends a1.b_2 {

    public AppPrefs prefs;

    @Override
    public final void onCreate() {
        // Ads are initialised before AppOpenManager is created.
        super.onCreate();

        prefs = new AppPrefs(this);
        // A failed initialisation is only logged, so app startup continues.
        try {
            MobileAds.initialize(this, new InitializationListener());
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // The app-open manager is created only when ads have not been removed.
        if (!prefs.isAdsRemoved()) {
            new AppOpenManager(this);
        }

        // Push notification setup
        p3_2.g = 7;
        p3_2.f = 1;
        p3_2.y(this);
        p3_2.O("ONESIGNAL_APP_ID");
    }

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        a1.a_2.d(this);
    }
}
