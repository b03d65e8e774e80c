/*
 * Hosts the WhatsApp status browser: three tabs (images, videos, gallery) backed by
 * ChatPagerAdapter in a ViewPager, plus an optional banner ad. On Android 10 and later it asks for
 * folder access through a permission dialog. The result of the folder picker arrives in
 * onActivityResult, which persists access to a ".Statuses" tree, records it in PermissionPrefs and
 * in AppPrefs statics. After that, showPermissionDialog stops showing the dialog. onResume
 * dismisses any open dialog and re-runs that check each time the screen returns to the front.
 */
package com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import app.listeners.WappStorageClickListener;
import app.listeners.WappAdListener;
import app.listeners.WappTabListener;

import com.TS.StatusSaverforWhatsapp.LorbeLix.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

import app.gallery.adapter.ChatPagerAdapter;

import app.media2.AppPrefs;
import app.media2.StatusFileUtils;

import app.prefs.PermissionPrefs;

import androidx.appcompat.app.AppCompatActivity;

public class WappActivity extends AppCompatActivity {
    public RelativeLayout relativeLayoutGoBack;
    public ChatPagerAdapter pagerAdapter;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public AlertDialog permissionDialog;
    public PermissionPrefs prefs;
    public RelativeLayout wappIconLayout;
    public FrameLayout adContainerView;
    public AdView adView;
    public RelativeLayout adFrame;

    public static final int DEFAULT_FLAG = 0;
    public View adShimmer;
    public AppPrefs premiumHelper;
    /**
     * Alias for this, used where a Context is needed while building the dialog.
     */
    public WappActivity self;

    /**
     * Builds a fresh dialog on every call and replaces the permissionDialog field. It is shown
     * only while "permission_key" is false, which is also the default when the key was never
     * written.
     */
    public final void showPermissionDialog() {
        AlertDialog.Builder builder =new AlertDialog.Builder(self);
        ViewGroup viewGroup =findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(self).inflate(R.layout.permission_dialog,viewGroup,false);
        Button allow =dialogView.findViewById(R.id.buttonAllow);
        builder.setView(dialogView);
        permissionDialog = builder.create();
        // The Allow button's handling lives in WappStorageClickListener, which receives this
        // activity.
        allow.setOnClickListener(new WappStorageClickListener(this));

        Boolean value = prefs.preferences.getBoolean("permission_key" , false);

        if (value == false){
            permissionDialog.show();
        }else{
            // Runs when permission is already recorded. The dialog just built was never shown.
            permissionDialog.dismiss();
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 320 only affects the failure toast. The folder check below does not test
        // the request code, so any OK result with data is examined.
        if (requestCode == 320 && resultCode != RESULT_OK) {
            Toast.makeText(this, "Update Failed", Toast.LENGTH_LONG).show();
        }
        if (resultCode == RESULT_OK && data != null) {
            Uri treeUri = data.getData();
            // Only a tree whose path ends with ".Statuses" is accepted. For example, a path ending
            // "/Media/.Statuses" passes, while one ending "/Media" is ignored and no flag is
            // written. A picked URI with a null path would throw here.
            if (treeUri != null && treeUri.getPath().endsWith(".Statuses")) {
                // Read and write grants are persisted so the URI stays usable after restarts. The
                // preference flag written next then stops the dialog from reappearing.
                getContentResolver().takePersistableUriPermission(treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                prefs.editor.putBoolean("permission_key",true);
                prefs.editor.apply();
                AppPrefs.folderUri = treeUri;
                AppPrefs.isEnabled = false;
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wapp);
        premiumHelper = new AppPrefs(this);
        self = this;
        prefs = new PermissionPrefs(self);
        //Adview
        adContainerView = findViewById(R.id.adView);
        //Adview
        adFrame = findViewById(R.id.adFrame);
        adShimmer = findViewById(R.id.ad_shrimmer);
        // The permission flow applies only on API 29 (Q) and later. Older versions skip the dialog
        // entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            boolean whatsappInstalled = StatusFileUtils.isAppInstalled(this, "com.whatsapp");
            if (whatsappInstalled) {
                showPermissionDialog();
            } else {
                Toast.makeText(getApplicationContext(), "Your Whatsapp is not installed", Toast.LENGTH_LONG).show();
            }
        }
        relativeLayoutGoBack = findViewById(R.id.relGoBack);
        wappIconLayout = findViewById(R.id.relWappIcon);
        viewPager = findViewById(R.id.viewpager_wapp);

        tabLayout = findViewById(R.id.tablayout);
        // Tabs are added in a fixed order: images, videos, gallery at positions 0, 1 and 2. Later
        // code relies on videos being index 1.
        TabLayout.Tab imagesTab = tabLayout.newTab();
        imagesTab.setText(getString(R.string.txtImages));
        tabLayout.addTab(imagesTab);
        TabLayout.Tab videosTab = tabLayout.newTab();
        videosTab.setText(getString(R.string.txtVid));
        tabLayout.addTab(videosTab);
        TabLayout.Tab galleryTab = tabLayout.newTab();
        galleryTab.setText(getString(R.string.txtGall));
        tabLayout.addTab(galleryTab);
        try {
            // On a fresh instance the field is null, so an adapter is built on the support
            // fragment manager. Any exception from setup is only logged, leaving the pager without
            // an adapter.
            if (this.pagerAdapter == null) {
                this.pagerAdapter = new ChatPagerAdapter(this.getSupportFragmentManager());
            } else {
                this.pagerAdapter.notifyDataSetChanged();
            }
            this.viewPager.setAdapter(this.pagerAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Keeps the tab indicator in step with swipes. Tab taps go the other way, through
        // WappTabListener, to move the pager.
        viewPager.setOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(this.tabLayout));
        tabLayout.setOnTabSelectedListener(new WappTabListener(this));
        getSharedPreferences("myPrefs", MODE_PRIVATE);

        // A "video" extra of true opens on the videos page, index 1 per the tab order above.
        if (getIntent() != null && getIntent().getBooleanExtra("video", false)) {
            viewPager.setCurrentItem(1);
        }

        wappIconLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The AppPrefs flag is cleared before WhatsApp is opened, matching what happens
                // after a folder grant.
                AppPrefs.isEnabled = false;
                if (StatusFileUtils.isAppInstalled(WappActivity.this, "com.whatsapp")) {
                    StatusFileUtils.openWhatsApp(WappActivity.this);
                } else {
                    Toast.makeText(getApplicationContext(), "Your Whatsapp is not installed!", Toast.LENGTH_LONG).show();
                }
            }
        });

        relativeLayoutGoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Same ad flow as the other screens. Here adFrame and adShimmer are made visible only if
        // they were GONE.
        if (!premiumHelper.isAdsRemoved() && StatusFileUtils.isNetworkAvailable(this)) {
            if (adFrame.getVisibility() == View.GONE) {
                adFrame.setVisibility(View.VISIBLE);
            }

            LayoutInflater layoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            RelativeLayout relativeLayout = (RelativeLayout) layoutInflater.inflate(R.layout.banner_shrimmer_layout, null);
            ShimmerFrameLayout container =
                    relativeLayout.findViewById(R.id.banner_shimmer_layouts);

            container.startShimmer();
            if (adShimmer.getVisibility() == View.GONE) {
                adShimmer.setVisibility(View.VISIBLE);
            }

            adView = new AdView(this);
            adView.setAdUnitId(getResources().getString(R.string.admobBanner));
            adContainerView.removeAllViews();
            adContainerView.addView(adView);

            // Create an ad request.
            AdRequest adRequest = new AdRequest.Builder().build();

            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;

            // Example: 720 px at density 2.0 gives a 360 dp banner width.
            int adWidth = (int) (widthPixels / density);

            AdSize adSize =
                    AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                            this, adWidth);
            adView.setAdSize(adSize);
            adView.loadAd(adRequest);

            adView.setAdListener(new WappAdListener(this));
        } else {
            adFrame.setVisibility(View.GONE);
        }

    }

    @Override
    public final void onDestroy() {
        // adView exists only if the banner branch ran in onCreate, hence the null check.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        // When this activity is alone in its task, the main themes screen is started first, so
        // pressing back lands there instead of leaving the app.
        if (isTaskRoot()) {
            startActivity(new Intent(this, ThemesMainActivity.class));
        }
        super.onBackPressed();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so a dialog shown in onCreate is dismissed here
        // and rebuilt below when still needed. This avoids stacking two dialogs.
        if (this.permissionDialog != null && this.permissionDialog.isShowing()) {
            this.permissionDialog.dismiss();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            boolean whatsappInstalled = StatusFileUtils.isAppInstalled(this, "com.whatsapp");
            if (whatsappInstalled) {
                showPermissionDialog();
            }
        }
        // Losing the network only hides the container and shimmer. adFrame keeps its visibility,
        // and nothing here restores the views when the network returns.
        if (!StatusFileUtils.isNetworkAvailable(this)) {
            adContainerView.setVisibility(View.GONE);
            adShimmer.setVisibility(View.GONE);
        }
    }
}
