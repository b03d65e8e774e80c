/*
 * Shows the media list held in the static AppPrefs.mediaFiles as a swipeable full-screen pager. It
 * opens at a position taken from the launching intent and adds a banner ad that is shown only
 * under certain conditions, plus a floating menu with repost, share and delete buttons. onCreate
 * first finds the views and decides on the banner. It then sets up the menu toggle and registers a
 * PageChangeListener before setting the adapter. That listener writes back into this activity's
 * public fields: it sets currentVideoPath, shows or hides the video icon, and sets the three
 * buttons' click listeners. menuExpanded is the flag shared by the toggle, collapseFabMenu and
 * onBackPressed.
 */
package com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.gallery.adapter.PhotoPagerAdapter;
import app.listeners.ImagesGalleryAdListener;
import app.media2.AppPrefs;
import app.media2.InterstitialAdHelper;
import app.media2.ProgressDialogHelper;
import app.media2.StatusFileUtils;

import com.TS.StatusSaverforWhatsapp.LorbeLix.R;
import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreModels.HackyViewPager;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;


public class ImagesGalleryActivity extends AppCompatActivity {
    public static final int INITIAL_INDEX = 0;
    public FrameLayout adContainer;
    public AdView adView;
    public LinearLayout adProgressLayout;
    public Bundle extras;
    public FloatingActionButton repostButton;
    public FloatingActionButton shareButton;
    public FloatingActionButton deleteButton;
    public FloatingActionButton popupButton;
    public LinearLayout repostLayout;
    public LinearLayout shareLayout;
    public LinearLayout deleteLayout;
    /**
     * True while the repost, share and delete rows are meant to be open; the toggle,
     * collapseFabMenu's end callback and onBackPressed all read it.
     */
    public boolean menuExpanded = false;
    public PhotoPagerAdapter mediaAdapter;
    /**
     * Page the pager opens on; it stays 0 unless the intent carries one of the three recognised
     * saveExtra values.
     */
    public int position;
    public AppPrefs prefs;
    public String saveSource;
    public HackyViewPager viewPager;
    public ImageView backButton;
    public ProgressDialogHelper progressDialogHelper;
    public RelativeLayout videoIconLayout;
    /**
     * Set by PageChangeListener when an .mp4 page is scrolled and not reset on image pages, so it
     * holds the last video path seen, or null before any.
     */
    public String currentVideoPath;
    public RelativeLayout adFrame;
    public View adShimmer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_photos);
        prefs = new AppPrefs(this);

        videoIconLayout = findViewById(R.id.ivVideoIconClick);
        adContainer = findViewById(R.id.adView);
        adProgressLayout = findViewById(R.id.ll_showAdsProgress);
        adShimmer = findViewById(R.id.ad_shrimmer);
        adFrame = findViewById(R.id.adFrame);

        viewPager = findViewById(R.id.hackyViewPager1);
        repostButton = findViewById(R.id.fabRepost);
        shareButton = findViewById(R.id.fabShare);
        deleteButton = findViewById(R.id.fabDelete);
        popupButton = findViewById(R.id.fabPopup);
        repostLayout = findViewById(R.id.linRepost);
        shareLayout = findViewById(R.id.linShare);
        deleteLayout = findViewById(R.id.linDelete);
        backButton = findViewById(R.id.galleryGoBack);
        progressDialogHelper = new ProgressDialogHelper(this);

        // The banner is built only when ads are not removed and a network is available; otherwise
        // the whole ad frame is set to GONE so it takes no space.
        if (!prefs.isAdsRemoved() && StatusFileUtils.isNetworkAvailable(this)) {
            adFrame.setVisibility(View.VISIBLE);
            if (adContainer.getVisibility() == View.GONE) {
                adContainer.setVisibility(View.VISIBLE);
            }
            RelativeLayout bannerLayout = (RelativeLayout) View.inflate(this, R.layout.banner_shrimmer_layout, null);
            ShimmerFrameLayout parentShimmerLayout = bannerLayout.findViewById(R.id.banner_shimmer_layouts);
            parentShimmerLayout.startShimmer();

            adView = new AdView(this);
            adView.setAdUnitId(getResources().getString(R.string.admobBanner));
            // Clearing the container first means the new AdView is its only child.
            adContainer.removeAllViews();
            adContainer.addView(adView);
            AdRequest adRequest = new AdRequest.Builder().build();

            //Get the display's height and width.
            Display display = getWindowManager().getDefaultDisplay();
            //Determine the window's width and set the inline ad's width to that.
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;
            // The adaptive banner API takes a width in dp, so pixels are divided by density: 1080
            // px at density 3.0 gives 360 dp, which is passed to the size lookup below.
            int adWidth = (int) (widthPixels / density);
            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
            adView.setAdSize(adSize);
            adView.loadAd(adRequest);
            adView.setAdListener(new ImagesGalleryAdListener(this));
        } else {
            adFrame.setVisibility(View.GONE);
        }

        // On open, the rows become visible and the buttons slide up by three increasing dimensions
        // so they stack above the popup button. rotationBy adds 180 degrees relative to the
        // current angle, while collapseFabMenu sets an absolute 0.
        popupButton.setOnClickListener(v -> {
            if (!menuExpanded) {
                // Show the menu
                menuExpanded = true;
                repostLayout.setVisibility(View.VISIBLE);
                shareLayout.setVisibility(View.VISIBLE);
                deleteLayout.setVisibility(View.VISIBLE);
                popupButton.animate().rotationBy(180f);
                repostButton.animate().translationY(-getResources().getDimension(R.dimen.standard_12));
                shareButton.animate().translationY(-getResources().getDimension(R.dimen.standard_23));
                deleteButton.animate().translationY(-getResources().getDimension(R.dimen.standard_35));
            } else {
                collapseFabMenu();
            }
        });


        backButton.setOnClickListener(v -> onBackPressed());

        if (getIntent() != null) {
            Intent intent = getIntent();
            extras = getIntent().getExtras();
            // Screen height and width in pixels are passed to PhotoPagerAdapter below.
            DisplayMetrics displayMetrics = new DisplayMetrics();
            this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int height = displayMetrics.heightPixels;
            int width = displayMetrics.widthPixels;

            if (extras != null) {
                saveSource = intent.getStringExtra("saveExtra");
                try {
                    // All three recognised sources read the same StringPos int; any other or
                    // missing saveExtra leaves position unchanged.
                    if ("WSave".equals(saveSource)) {
                        position = extras.getInt("StringPos");
                    } else if ("BSave".equals(saveSource)) {
                        position = extras.getInt("StringPos");
                    } else if ("GBSave".equals(saveSource)) {
                        position = extras.getInt("StringPos");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // In the code here, the share, repost and delete buttons get click listeners only from
            // this listener's scroll callback.
            viewPager.addOnPageChangeListener(new PageChangeListener(ImagesGalleryActivity.this));
            try {
                // The adapter reads the shared static list directly; if construction throws, the
                // error is printed and the pager is left without an adapter.
                mediaAdapter = new PhotoPagerAdapter(this, AppPrefs.mediaFiles, height, width);
                mediaAdapter.notifyDataSetChanged();
                viewPager.setAdapter(mediaAdapter);
                viewPager.setCurrentItem(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Collapses the menu with animation
    public final void collapseFabMenu() {
        // The flag is cleared before the animations start so that the end callback below can tell
        // whether the menu is still meant to be closed.
        menuExpanded = false;
        popupButton.animate().rotation(0f);
        repostButton.animate().translationY(0);
        shareButton.animate().translationY(0);
        deleteButton.animate().translationY(0);

        // Only deleteLayout's animation carries the listener. The rows are hidden when it ends,
        // unless the menu was reopened in the meantime, which sets menuExpanded back to true.
        deleteLayout.animate().translationY(0).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (!menuExpanded) {
                    repostLayout.setVisibility(View.GONE);
                    shareLayout.setVisibility(View.GONE);
                    deleteLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
    }



    /**
     * Passes currentVideoPath as the videoFull extra, which PlayNowVideoActivity parses as a URI.
     */
    public void PlayActivity(View view) {
        // Open the selected video in PlayNowVideoActivity
        startActivity(new Intent(this, PlayNowVideoActivity.class).putExtra("videoFull", currentVideoPath));
    }

    @Override
    public final void onBackPressed() {

        // Collapsing an open menu does not stop the back action; the code below still runs.
        if (menuExpanded) {
            collapseFabMenu();
        }
        // When ads are on, InterstitialAdHelper gets this activity and the progress layout, and
        // this method itself calls neither finish nor super.onBackPressed in that branch.
        if (!prefs.isAdsRemoved()) {
            InterstitialAdHelper.showAd(this, adProgressLayout);
        } else {
            finish();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
