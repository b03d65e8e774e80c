/*
 * Keeps one app-open ad cached and shows it when the whole process returns to the foreground. The
 * constructor registers the object for per-activity callbacks and as an observer of the process
 * lifecycle. The per-activity callbacks record the activity last started or resumed, which is the
 * screen the ad is shown on. The process lifecycle's ON_START runs onStart, which shows the cached
 * ad if it is under four hours old and nothing holds it back. Otherwise onStart sets the two
 * static AppPrefs flags back to true and calls loadAd to fetch the next ad. While the ad-removal
 * preference is set, onStart does nothing and loadAd sends no request.
 */
package com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreModels;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.TS.StatusSaverforWhatsapp.LorbeLix.R;
import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.ThemesApplication;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

import app.media2.AppOpenCallback;
import app.media2.AppPrefs;
import app.media2.StatusFileUtils;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Static and public so other classes can read and set it; onStart shows no ad while it is
     * true, and this class only reads it.
     */
    public static boolean isShowingAd = false;
    /**
     * Null after any activity is destroyed, until another one starts or resumes; while it is null,
     * onStart keeps the ad cached instead of showing it.
     */
    public Activity currentActivity;
    public AppOpenAd appOpenAd = null;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public final ThemesApplication application;
    public long loadTime = 0;
    public AppPrefs adConfig;

    public AppOpenManager(ThemesApplication themesApplication) {
        this.adConfig = new AppPrefs(themesApplication);
        this.application = themesApplication;
        themesApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public final void loadAd() {
        if (isAdAvailable()) {
            return;
        }
        // A new callback is built for each load. On success it stores the ad and its load time,
        // while a failed load leaves appOpenAd as it was, so a later ON_START that cannot show an
        // ad tries again.
        this.loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull AppOpenAd appOpenAd) {
                super.onAdLoaded(appOpenAd);
                AppOpenManager.this.appOpenAd = appOpenAd;
                AppOpenManager.this.loadTime = new Date().getTime();
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
            }
        };
        if (this.adConfig.isAdsRemoved() || !StatusFileUtils.isNetworkAvailable(this.application)) {
            return;
        }
        AppOpenAd.load(this.application, this.application.getString(R.string.AppOpenAd), new AdRequest.Builder().build(), 1, this.loadCallback);
    }

    public final boolean isAdAvailable() {
        // 4 * 3600000 ms is 14,400,000 ms, which is four hours: an ad loaded 3 h 59 min ago is
        // still shown, one loaded 4 h ago is not, and that onStart loads a replacement instead.
        return this.appOpenAd != null && new Date().getTime() - this.loadTime < 4 * 3600000;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        if (!this.adConfig.isAdsRemoved()) {
            if (!isShowingAd && isAdAvailable() && AppPrefs.isEnabled && AppPrefs.isAdAfterShareAllowed) {
                Log.d("OpenManager", "Will show ad.");
                AppOpenCallback appOpenCallback = new AppOpenCallback(this);
                // The catch keeps an exception from setting the callback or showing the ad from
                // escaping the lifecycle callback.
                try {
                    if (this.currentActivity != null) {
                        this.appOpenAd.setFullScreenContentCallback(appOpenCallback);
                        this.appOpenAd.show(this.currentActivity);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Log.d("OpenManager", "Can not show ad.");
                if (!AppPrefs.isEnabled) {
                    AppPrefs.isEnabled = true;
                }
                // Set false by the screens that hand a status to WhatsApp; like isEnabled it only
                // holds back the ad of the next return, and nothing else sets it true.
                AppPrefs.isAdAfterShareAllowed = true;
                loadAd();
            }
        }
    }


    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityDestroyed(Activity activity) {
        this.currentActivity = null;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPaused(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityResumed(Activity activity) {
        this.currentActivity = activity;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStarted(Activity activity) {
        this.currentActivity = activity;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStopped(Activity activity) {
    }
}
