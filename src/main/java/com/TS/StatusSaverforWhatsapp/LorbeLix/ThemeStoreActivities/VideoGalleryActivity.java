/*
 * Shows one saved status video and offers share, repost and delete actions from a floating action
 * menu, with an optional AdMob banner. The video path comes from the launching intent's
 * "save_video" extra and is kept in videoPath. The thumbnail, the share and repost handlers,
 * DeleteConfirmListener and PlayActivity all read it from there. Repost looks for WhatsApp,
 * WhatsApp Business and GB WhatsApp in that order and targets the first one found. Back
 * navigation, from both the toolbar arrow and the system button, goes through onBackPressed. That
 * method shows an interstitial instead of finishing when ads are still enabled.
 */
package com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.listeners.VideoAdListener;
import app.listeners.VideoAnimatorListener;

import com.TS.StatusSaverforWhatsapp.LorbeLix.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;

import app.media2.AppPrefs;
import app.media2.InterstitialAdHelper;
import app.media2.ProgressDialogHelper;
import app.media2.StatusFileUtils;

import androidx.appcompat.app.AppCompatActivity;

public class VideoGalleryActivity extends AppCompatActivity {
    public ImageView thumbView, backArrow;
    public Bundle extras;
    /**
     * Stays null if the intent has no extras or lacks the "save_video" key. Every action that
     * builds a File from it must cope with that.
     */
    public String videoPath;
    /**
     * Passed as the flags argument to getPackageInfo, so only installation is checked and no extra
     * package details are requested.
     */
    public static final int DEFAULT_FLAG = 0;
    public FloatingActionButton fabRepost, fabShare, fabDelete, fabPopup;
    public LinearLayout linRepost, linShare, linDelete;
    /**
     * Tracks whether the FAB menu is expanded. Each tap on fabPopup flips it.
     */
    public boolean isFABOpen = false;
    public ProgressDialogHelper progressDialogHelper;

    //ad
    public FrameLayout adContainerView;
    public AppPrefs premiumHelper;
    public View adShimmer;
    public LinearLayout progressBar;
    public RelativeLayout adFrame;
    public AdView adView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



        setContentView(R.layout.activity_gallery_vids);

        //ads
        premiumHelper = new AppPrefs(this);
        //ads
        adContainerView = findViewById(R.id.adView);
        progressBar=findViewById(R.id.ll_showAdsProgress);
        adShimmer = findViewById(R.id.ad_shrimmer);
        adFrame = findViewById(R.id.adFrame);

        thumbView = findViewById(R.id.save_imageVideo);
        progressDialogHelper = new ProgressDialogHelper(this);

        backArrow = findViewById(R.id.back_arrow);
        fabRepost = findViewById(R.id.fabRepost);
        fabShare = findViewById(R.id.fabShare);
        fabDelete = findViewById(R.id.fabDelete);
        fabPopup = findViewById(R.id.fabPopup);

        linRepost = findViewById(R.id.linRepost);
        linShare = findViewById(R.id.linShare);
        linDelete = findViewById(R.id.linDelete);
        // Banner setup runs only for users with ads and a live network at creation. Otherwise
        // adFrame is hidden and adView stays null.
        if (!premiumHelper.isAdsRemoved() && StatusFileUtils.isNetworkAvailable(this)) {
            adFrame.setVisibility(View.VISIBLE);
            if (adContainerView.getVisibility() == View.GONE){
                adContainerView.setVisibility(View.VISIBLE);
            }
            LayoutInflater layoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            RelativeLayout relativeLayout = (RelativeLayout) layoutInflater.inflate(R.layout.banner_shrimmer_layout, null);
            ShimmerFrameLayout container =
                    relativeLayout.findViewById(R.id.banner_shimmer_layouts);

            container.startShimmer();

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

            // Width in dp for the adaptive banner. A 1440 px screen at density 3.5 gives 411.4,
            // truncated to 411.
            int adWidth = (int) (widthPixels / density);

            AdSize adSize =
                    AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                            this, adWidth);
            adView.setAdSize(adSize);
            // Start loading the ad in the background.
            adView.loadAd(adRequest);

            adView.setAdListener(new VideoAdListener(this));
        } else {
            adFrame.setVisibility(View.GONE);
        }

        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        fabPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening makes the three action rows visible and slides the buttons up by
                // increasing dimensions, so they stack above the popup button instead of
                // overlapping.
                if (!isFABOpen) {
                    isFABOpen = true;
                    linRepost.setVisibility(View.VISIBLE);
                    linShare.setVisibility(View.VISIBLE);
                    linDelete.setVisibility(View.VISIBLE);
                    // rotationBy adds 180 degrees relative to the current angle. The close branch
                    // uses rotation(0), an absolute value, so repeated toggles always return to
                    // upright.
                    fabPopup.animate().rotationBy(180);
                    fabRepost.animate().translationY(-getResources().getDimension(R.dimen.standard_12));
                    fabShare.animate().translationY(-getResources().getDimension(R.dimen.standard_23));
                    fabDelete.animate().translationY(-getResources().getDimension(R.dimen.standard_35));
                } else {
                    isFABOpen = false;
                    fabPopup.animate().rotation(0);
                    fabRepost.animate().translationY(0);
                    fabShare.animate().translationY(0);
                    fabDelete.animate().translationY(0);
                    // Only the close animation carries a listener: a VideoAnimatorListener built
                    // with this activity and attached to linDelete's animation.
                    linDelete.animate().translationY(0)

                            .setListener(new VideoAnimatorListener(VideoGalleryActivity.this));


                }
            }
        });
        extras = getIntent().getExtras();

        // The extras were already fetched above. This guard keeps getString from being called on a
        // null Bundle.
        if (getIntent().getExtras() != null) {
            videoPath = extras.getString("save_video");
        }


        // Glide is only asked to load when a path exists, so a missing extra leaves the thumbnail
        // view unchanged.
        if (videoPath != null) {
            com.bumptech.glide.Glide.with(this).load(videoPath).into(thumbView);
        }

        fabShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {


                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("video/mp4");
                    // If videoPath is null, new File(null) throws NullPointerException. The
                    // surrounding catch swallows it and the tap does nothing visible.
                    share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(videoPath)));
                    VideoGalleryActivity.this.startActivity(Intent.createChooser(share, "share"));


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Delete goes through a confirmation dialog. The listener reads videoPath itself when
        // tapped.
        fabDelete.setOnClickListener(new DeleteConfirmListener(this));


        fabRepost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PackageManager packageManager = getPackageManager();
                // Each flag becomes true only if getPackageInfo returns without throwing
                // NameNotFoundException for that package name.
                boolean whatsappInstalled = false;// By default app is not installed

                boolean gbwhatsappInstalled = false;// Suppose app is not installed
                boolean whatsappBizInstalled = false;// Suppose app is not installed

                try {
                    // whatsapp is installed or not checking
                    packageManager.getPackageInfo("com.whatsapp", DEFAULT_FLAG);
                    whatsappInstalled = true; // app is installed
                } catch (PackageManager.NameNotFoundException e) {
                    whatsappInstalled = false; // app is not installed
                }


                // checking whatsapp business is installed or not
                try {
                    // whatsapp business is installed or not checking
                    packageManager.getPackageInfo("com.whatsapp.w4b", DEFAULT_FLAG);
                    whatsappBizInstalled = true; // app is installed
                } catch (PackageManager.NameNotFoundException e) {
                    whatsappBizInstalled = false; // app is not installed
                }
                // checking gbwhatsapp is installed or not

                try {
                    // gb whatsapp is installed or not checking
                    packageManager.getPackageInfo("com.gbwhatsapp", DEFAULT_FLAG);
                    gbwhatsappInstalled = true; // app is installed
                } catch (PackageManager.NameNotFoundException e) {
                    gbwhatsappInstalled = false; // app is not installed
                }


                // The first installed client, in this order, gets the share, restricted to its
                // package.
                if (whatsappInstalled) {
                    try {


                        // The inner catch turns a missing share target into a toast. The outer
                        // catch logs anything else, such as a null videoPath. If none of the three
                        // clients is installed, the tap does nothing.
                        try {
                            Intent share = new Intent(Intent.ACTION_SEND);
                            share.setType("video/mp4");
                            // setPackage restricts the chooser to this one client, so other share
                            // targets are not offered.
                            share.setPackage("com.whatsapp");
                            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(videoPath)));
                            VideoGalleryActivity.this.startActivity(Intent.createChooser(share, "share"));
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(getApplicationContext(), "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (whatsappBizInstalled) {
                    try {


                        try {
                            Intent share = new Intent(Intent.ACTION_SEND);
                            share.setType("video/mp4");
                            share.setPackage("com.whatsapp.w4b");
                            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(videoPath)));
                            VideoGalleryActivity.this.startActivity(Intent.createChooser(share, "share"));
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(getApplicationContext(), "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (gbwhatsappInstalled) {
                    try {


                        try {
                            Intent share = new Intent(Intent.ACTION_SEND);
                            share.setType("video/mp4");
                            share.setPackage("com.gbwhatsapp");
                            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(videoPath)));
                            VideoGalleryActivity.this.startActivity(Intent.createChooser(share, "share"));
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(getApplicationContext(), "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });


    }


    /**
     * The public signature taking a View matches the form used for XML onClick handlers. It
     * forwards videoPath under the "videoFull" key to the player screen, null included.
     */
    public void PlayActivity(View view) {
        Intent intent = new Intent(this, PlayNowVideoActivity.class);
        intent.putExtra("videoFull", videoPath);
        startActivity(intent);
    }


    /**
     * When ads are still enabled, this method does not call finish(). Whether the screen closes is
     * left to InterstitialAdHelper, which gets the progress overlay to show while loading.
     */
    @Override
    public final void onBackPressed() {
        if (!premiumHelper.isAdsRemoved()) {
            InterstitialAdHelper.showAd(this, progressBar);
        } else {
            finish();
        }
    }
    /**
     * Adds nothing beyond the superclass behaviour.
     */
    @Override
    public final void onResume() {
        super.onResume();
    }
}
