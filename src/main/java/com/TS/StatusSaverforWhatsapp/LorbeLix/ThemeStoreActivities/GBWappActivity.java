/*
 * Hosts a three-tab status browser with a bottom banner ad, a back button and a button that opens
 * an external app. onCreate adds the tabs, fills the pager from StatusPagerAdapter, and links the
 * two: pager swipes move the tab indicator, and tab selections go to a listener object given this
 * activity. A boolean "video" extra in the launching intent opens the second page first. The
 * banner block follows the same sizing steps as the video screen but reveals the shimmer view
 * rather than the container.
 */
package com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.listeners.GBWappAdListener;
import app.listeners.GBWappTabListener;

import com.TS.StatusSaverforWhatsapp.LorbeLix.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

import app.gallery.adapter.StatusPagerAdapter;

import app.media2.AppPrefs;
import app.media2.StatusFileUtils;

public class GBWappActivity extends AppCompatActivity {

    public ViewPager viewPager;
    public StatusPagerAdapter pagerAdapter;
    public TabLayout tabLayout;
    public RelativeLayout goBackLayout, gbIconLayout;
    public AppPrefs adManager;
    public FrameLayout adContainer;
    public AdView adView;
    public View adShimmer;
    public RelativeLayout adFrame;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gb_wapp);

        adManager = new AppPrefs(this);

        adContainer = findViewById(R.id.adView);
        adShimmer = findViewById(R.id.ad_shrimmer);
        adFrame = findViewById(R.id.adFrame);

        goBackLayout = findViewById(R.id.relGoBack);
        gbIconLayout = findViewById(R.id.relGBWappIcon);
        viewPager = findViewById(R.id.viewpager_wapp);
        tabLayout = findViewById(R.id.tablayout);
        // The tabs are added in the same order as the pager pages, so tab index and page index
        // match.
        tabLayout.addTab(tabLayout.newTab().setText(this.getString(R.string.txtImages)));
        tabLayout.addTab(tabLayout.newTab().setText(this.getString(R.string.txtVid)));
        tabLayout.addTab(tabLayout.newTab().setText(this.getString(R.string.txtGall)));
        pagerAdapter = new StatusPagerAdapter(getSupportFragmentManager());
        // The fragments are created before the adapter is attached, so the pager has pages as soon
        // as it asks for them.
        pagerAdapter.initFragments();
        viewPager.setAdapter(pagerAdapter);

        // Keeps the tab indicator in step with swipes. Tab clicks go the other way through the
        // listener set on the next line.
        viewPager.setOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        tabLayout.setOnTabSelectedListener(new GBWappTabListener(GBWappActivity.this));

        if (getIntent() != null) {
            boolean startVideo = getIntent().getBooleanExtra("video", false);
            if (startVideo) {
                // Index 1 is the second page, matching the second tab, whose label is the txtVid
                // string.
                viewPager.setCurrentItem(1);
            }
        }

        goBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calls the superclass back handling directly. The override at the bottom of this
                // class only delegates to it, so the result is the same.
                GBWappActivity.super.onBackPressed();
            }
        });

        gbIconLayout.setOnClickListener(view -> {
            // This static flag is cleared before the install check, so it is cleared whether or
            // not the app opens.
            AppPrefs.isEnabled = false;
            // The check is made by package name. When that package is missing, a toast is shown
            // and nothing is launched.
            boolean isAppInstalled = StatusFileUtils.isAppInstalled(GBWappActivity.this, "com.gbwhatsapp");
            if (isAppInstalled) {
                StatusFileUtils.openGbApp(GBWappActivity.this);
            } else {
                Toast.makeText(getApplicationContext(), "Your GBWhatsapp is not installed!", Toast.LENGTH_SHORT).show();
            }
        });

        // The banner is set up only when ads are not removed and a network is available; otherwise
        // the ad frame is hidden.
        if (!adManager.isAdsRemoved() && StatusFileUtils.isNetworkAvailable(GBWappActivity.this)) {
            adFrame.setVisibility(View.VISIBLE);

            RelativeLayout container;
            LayoutInflater inflater = (LayoutInflater) GBWappActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            container = (RelativeLayout) inflater.inflate(R.layout.banner_shrimmer_layout, null);
            ShimmerFrameLayout shim = container.findViewById(R.id.banner_shimmer_layouts);
            shim.startShimmer();

            if (adShimmer.getVisibility() == View.GONE) {
                adShimmer.setVisibility(View.VISIBLE);
            }

            adView = new AdView(GBWappActivity.this);
            adView.setAdUnitId(getResources().getString(R.string.admobBanner));
            adContainer.removeAllViews();
            adContainer.addView(adView);
            // Initiate a generic request to load it with an ad
            AdRequest adRequest = new AdRequest.Builder().build();

            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;

            // Pixels are divided by density to get width in dp. For example, 720 px at density 2.0
            // gives 360.
            int adWidth = (int) (widthPixels / density);

            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(GBWappActivity.this, adWidth);

            adView.setAdSize(adSize);
            adView.loadAd(adRequest);

            // The listener is attached after loadAd is called, and it receives this activity.
            adView.setAdListener(new GBWappAdListener(GBWappActivity.this));

        } else {
            adFrame.setVisibility(View.GONE);
        }

    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }
}
