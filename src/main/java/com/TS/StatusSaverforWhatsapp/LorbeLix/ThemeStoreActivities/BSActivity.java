/*
 * Sets up a three-tab pager of status fragments, the open-business-app button, back handling and
 * the banner in onCreate. On Android 10 and later, each onResume rebuilds the folder-grant dialog
 * when the business app is installed. Its button leads to the folder picker. onActivityResult
 * stores a picked .Statuses tree in AppPrefs.documentUri and sets "bs_permission_key", so the
 * dialog stops appearing. PermissionPrefs keeps that flag across launches.
 */
package com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.listeners.BSAdListener;
import app.listeners.BSTabListener;
import app.listeners.OpenStatusFolderListener;

import com.TS.StatusSaverforWhatsapp.LorbeLix.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

import app.gallery.adapter.MainPagerAdapter;

import app.media2.AppPrefs;
import app.media2.StatusFileUtils;

import app.prefs.PermissionPrefs;

/**
 * WhatsApp Business status browser with Images, Videos and Gallery tabs. On Android 10 and above
 * it asks the user to grant access to the business .Statuses folder.
 */
public class BSActivity extends AppCompatActivity {
    public RelativeLayout relativeLayoutGoBack;
    public MainPagerAdapter pagerAdapter;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public AlertDialog dialog;
    /**
     * Holds "bs_permission_key". It is created in onCreate, which runs before the first onResume
     * reads it.
     */
    public PermissionPrefs prefs;
    public RelativeLayout bsIconLayout;
    public FrameLayout adContainer;
    public AdView adView;
    public RelativeLayout adFrame;
    public View adShimmer;
    /**
     * Used here only to check isAdsRemoved when deciding whether to show the banner.
     */
    public AppPrefs premiumHelper;

    /**
     * Builds the folder-grant dialog, whose button is OpenStatusFolderListener. It is shown until
     * "bs_permission_key" has been stored.
     */
    public final void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        ViewGroup viewGroup = findViewById(android.R.id.content);
        // Inflating with the content view as parent, but not attached, gives the layout its root's
        // layout params without adding it to the screen.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.permission_dialog, viewGroup, false);
        Button allow = dialogView.findViewById(R.id.buttonAllow);
        builder.setView(dialogView);
        // The dialog field always points at the latest build, which onResume dismisses before
        // building another.
        dialog = builder.create();
        allow.setOnClickListener(new OpenStatusFolderListener(this));
        // The dialog is built even when the flag is set, but then it is never shown.
        if (!prefs.preferences.getBoolean("bs_permission_key", false)) {
            dialog.show();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker opened by OpenStatusFolderListener answers with request code 6. Only a tree
        // whose path ends in ".Statuses" is kept; the photo and video tabs read it from
        // AppPrefs.documentUri.
        if (requestCode == 6 && resultCode == RESULT_OK && data != null) {
            Uri treeUri = data.getData();
            // For example, a tree whose path ends in "/.Statuses" is kept. A folder above it is
            // ignored, and the dialog returns on the next resume.
            if (treeUri.getPath().endsWith(".Statuses")) {
                // A persistable grant keeps access to the tree after the app restarts, unlike the
                // one-time grant carried by the result intent.
                getContentResolver().takePersistableUriPermission(treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                // apply writes to disk in the background but updates the in-memory value at once,
                // so the onResume that follows already sees the flag.
                prefs.editor.putBoolean("bs_permission_key", true);
                prefs.editor.apply();
                AppPrefs.documentUri = treeUri;
                AppPrefs.isEnabled = false;
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bs_wapp);
        premiumHelper = new AppPrefs(this);
        prefs = new PermissionPrefs(this);
        adContainer = findViewById(R.id.adView);
        adFrame = findViewById(R.id.adFrame);
        adShimmer = findViewById(R.id.ad_shrimmer);
        relativeLayoutGoBack = findViewById(R.id.relGoBack);
        bsIconLayout = findViewById(R.id.relBSWappIcon);
        viewPager = findViewById(R.id.viewpager_wapp);

        tabLayout = findViewById(R.id.tablayout);
        // The tab order Images, Videos, Gallery gives indices 0, 1 and 2, which must match the
        // pager's page order.
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.txtImages)));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.txtVid)));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.txtGall)));
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Swipes move the tab indicator; the other direction, tab taps moving the pager, goes
        // through BSTabListener.
        viewPager.setOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new BSTabListener(this));

        // Index 1 is the Videos tab; the notification of a new video status sets this extra.
        if (getIntent() != null && getIntent().getBooleanExtra("video", false)) {
            viewPager.setCurrentItem(1);
        }

        bsIconLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set to false before leaving for the business app, as is also done after a folder
                // grant.
                AppPrefs.isEnabled = false;
                // When the business app is not installed, only a toast is shown.
                if (StatusFileUtils.isAppInstalled(BSActivity.this, "com.whatsapp.w4b")) {
                    StatusFileUtils.openBusinessApp(BSActivity.this);
                } else {
                    Toast.makeText(getApplicationContext(), "Your Whatsapp Business is not installed!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        relativeLayoutGoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        if (!premiumHelper.isAdsRemoved() && StatusFileUtils.isNetworkAvailable(this)) {
            adFrame.setVisibility(View.VISIBLE);
            // The shimmer is made visible together with the frame before the ad request is sent.
            adShimmer.setVisibility(View.VISIBLE);
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.admobBanner));
            adContainer.removeAllViews();
            adContainer.addView(adView);
            DisplayMetrics outMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
            // The adaptive banner takes the screen width in dp.
            int adWidth = (int) (outMetrics.widthPixels / outMetrics.density);
            adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth));
            // The listener is attached before loadAd, so no load callback can be missed.
            adView.setAdListener(new BSAdListener(this));
            adView.loadAd(new AdRequest.Builder().build());
        } else {
            adFrame.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onBackPressed() {
        // Opened from a notification, this screen is alone in its task, so the main screen is
        // started first and back lands there.
        if (isTaskRoot()) {
            startActivity(new Intent(this, ThemesMainActivity.class));
        }
        super.onBackPressed();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The dialog is rebuilt on every resume, so returning from the folder picker re-checks the
        // stored flag. Any dialog still showing is closed first.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Below Android 10, or when the business app is absent, no dialog is built.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && StatusFileUtils.isAppInstalled(this, "com.whatsapp.w4b")) {
            showPermissionDialog();
        }
    }
}
