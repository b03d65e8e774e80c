/*
 * Hosts the stories section: a ChipNavigationBar built from insta_bottom_menu whose selections go
 * to BottomNavListener, close and tutorial buttons, and a banner ad. loadBanner is static and
 * public so the other story screens reuse it with their own ad views and their own AdListener.
 */
package com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.InstaStories;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import app.media2.AppPrefs;
import app.media2.StatusFileUtils;
import app.ui.listeners.BottomNavListener;
import app.ui.listeners.CloseClickListener;
import app.ui.listeners.InstaStoryAdListener;
import app.ui.listeners.TutorialOpenListener;

import com.TS.StatusSaverforWhatsapp.LorbeLix.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.ismaeldivita.chipnavigation.ChipNavigationBar;

/**
 * The stories home: the followed users' stories (home) and the saved ones (download) in
 * fragment_container, chosen on the bottom bar; close, tutorial and a banner.
 */
public class InstaLorbeLix extends AppCompatActivity {
    public View adView;
    public View adShimmerView;
    public ChipNavigationBar bottomNavigation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insta_lorbelix);
        adView = findViewById(R.id.adView);
        adShimmerView = findViewById(R.id.ad_shrimmer);
        findViewById(R.id.iv_close).setOnClickListener(new CloseClickListener(this));
        findViewById(R.id.iv_tutorial).setOnClickListener(new TutorialOpenListener(this));
        bottomNavigation = findViewById(R.id.bottom_navigation);
        bottomNavigation.setMenuResource(R.menu.insta_bottom_menu);
        bottomNavigation.setOnItemSelectedListener(new BottomNavListener(this));
        // Home is forced only on a fresh start. When savedInstanceState is present, the recreated
        // activity keeps the state it restores instead of jumping back to home.
        if (savedInstanceState == null) {
            bottomNavigation.setItemSelected(R.id.home);
        }
        loadBanner(this, adView, adShimmerView, new InstaStoryAdListener(this));
    }

    // a banner in adView when ads are not removed and a network is up; otherwise both views go
    public static void loadBanner(Activity activity, View adView, View adShimmerView, AdListener listener) {
        // Both conditions must hold. With ads removed or no network, the else branch hides adView
        // and adShimmerView so they take no space.
        if (!new AppPrefs(activity).isAdsRemoved() && StatusFileUtils.isNetworkAvailable(activity)) {
            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            // The banner is added to adView through a cast to ViewGroup, so every layout whose
            // adView is passed here must make it a container.
            AdView banner = new AdView(activity);
            banner.setAdUnitId(activity.getString(R.string.admobBanner));
            // The width in dp is pixels divided by density, truncated by the int cast: 1080 px at
            // density 2.75 gives 392.7, so 392 dp. Anchored adaptive banners take their width in
            // dp.
            banner.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (int) (metrics.widthPixels / metrics.density)));
            ((ViewGroup) adView).addView(banner);
            // The listener is attached before loadAd so it receives the outcome of this request.
            banner.setAdListener(listener);
            banner.loadAd(new AdRequest.Builder().build());
        } else {
            adView.setVisibility(View.GONE);
            adShimmerView.setVisibility(View.GONE);
        }
    }
}
