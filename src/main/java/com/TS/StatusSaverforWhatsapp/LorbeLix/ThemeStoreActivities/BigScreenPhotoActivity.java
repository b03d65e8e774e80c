/*
 * Shows saved status images full screen in a swipeable pager, with share, repost to WhatsApp and
 * download actions behind an expandable floating button menu. onCreate reads which app the images
 * come from out of the launching intent, records the start index and a source code, and starts a
 * background loader chosen by whether that app's status directory exists. As the pager scrolls,
 * the three action buttons get new listeners bound to the MediaFile at the current position, built
 * through a PhotoPageChangeListener that carries this activity. A banner ad loads when ads are not
 * removed and a network is up. Back navigation first collapses an open menu, then hands off to an
 * interstitial helper or finishes.
 */
package com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities;

import android.animation.Animator;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.listeners.AdCallbackListener;
import app.listeners.DownloadClickListener;
import app.listeners.ImageFilesLoader;
import app.listeners.ImageListLoader;
import app.listeners.PhotoListPoster;
import app.listeners.PhotoLoadPoster;
import app.listeners.ShareImageClickListener;
import app.listeners.ShareWhatsappClickListener;
import app.listeners.StatusFilesLoader;

import app.gallery.adapter.PhotoPagerAdapter;
import app.media2.AppPrefs;
import app.media2.InterstitialAdHelper;
import app.media2.MediaFile;
import app.media2.StatusFileUtils;

import com.TS.StatusSaverforWhatsapp.LorbeLix.R;
import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreModels.HackyViewPager;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;

public class BigScreenPhotoActivity extends AppCompatActivity {

    /**
     * Index used when the intent carries no start position for the chosen source, so the pager
     * opens at its first image.
     */
    public static final int DEFAULT_POSITION = 0;


    public ImageView backButton;
    /**
     * True while the action menu is expanded; the popup button toggles on it, and
     * collapseFabMenu's animation end checks it before hiding the rows.
     */
    public boolean fabMenuOpen = false;
    public final Handler handler = new Handler();
    public FrameLayout adContainer;
    public RelativeLayout adFrame;


    /**
     * Raw list read by the pager callback, which casts each element to MediaFile, so anything else
     * stored here fails on scroll.
     */
    public ArrayList mediaItems = new ArrayList();

    //Shimmer Ad Code Start
    public AdView bannerAdView;
    public View adShimmerView;

    //Shimmer Ad Code End

    public FloatingActionButton shareFab, repostFab, downloadFab, popupFab;

    public LinearLayout shareLayout, repostLayout, downloadLayout;

    public HackyViewPager viewPager;

    public PhotoPagerAdapter pagerAdapter;
    public AppPrefs prefs;
    public LinearLayout adProgressLayout;
    /**
     * Start position read from the source-specific intent extra, falling back to DEFAULT_POSITION.
     */
    public int imageIndex;
    /**
     * 3 for the WhatsApp source, 4 for Business and 5 for the gb source, set from the ISNEWFROM
     * extra; stays 0 when the extra matches none of them.
     */
    public int sourceType;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_photo_image);
        backButton = findViewById(R.id.wappGoBack);
        viewPager = findViewById(R.id.hackyViewPager1);
        prefs = new AppPrefs(BigScreenPhotoActivity.this);
        adProgressLayout = findViewById(R.id.ll_showAdsProgress);

        adContainer = findViewById(R.id.adView);
        adShimmerView = findViewById(R.id.ad_shrimmer);
        adFrame = findViewById(R.id.adFrame);


        repostFab = findViewById(R.id.fabRepost);
        shareFab = findViewById(R.id.fabShare);
        downloadFab = findViewById(R.id.fabDownload);
        popupFab = findViewById(R.id.fabPopup);
        repostLayout = findViewById(R.id.linRepost);
        shareLayout = findViewById(R.id.linShare);
        downloadLayout = findViewById(R.id.linDownload);
        viewPager = findViewById(R.id.hackyViewPager1);

        //FAB Menu Click
        popupFab.setOnClickListener(v -> {
            // Opening shows the three labelled rows first, then slides each button up by its own
            // dimension so they stack above the popup button.
            if (!fabMenuOpen) {
                fabMenuOpen = true;
                repostLayout.setVisibility(View.VISIBLE);
                shareLayout.setVisibility(View.VISIBLE);
                downloadLayout.setVisibility(View.VISIBLE);

                // rotationBy adds half a turn to the current angle, while collapseFabMenu sets an
                // absolute 0, so closing returns the button upright.
                popupFab.animate().rotationBy(180);
                repostFab.animate().translationY(-getResources().getDimension(R.dimen.standard_12));
                shareFab.animate().translationY(-getResources().getDimension(R.dimen.standard_23));
                downloadFab.animate().translationY(-getResources().getDimension(R.dimen.standard_35));
            } else {
                collapseFabMenu();
            }
        });

        //End FAB
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // The screen size in pixels is handed to whichever loader runs, together with this
        // activity.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        if (getIntent() != null) {
            Intent intent = getIntent();
            // When this extra matches none of the three prefixes, no loader starts and imageIndex
            // and sourceType both stay 0.
            String source = intent.getStringExtra("ISNEWFROM");
            if (AppPrefs.waPrefix.equals(source)) {
                imageIndex = intent.getIntExtra("My_Image", DEFAULT_POSITION);
                Log.d("lolo", "Whatsapp" + imageIndex);
                sourceType = 3;
                // The loader depends on whether the WhatsApp status directory exists; both choices
                // run on a new thread, off the UI thread.
                if (StatusFileUtils.whatsAppStatusesDir.exists()) {
                    new Thread(new StatusFilesLoader(BigScreenPhotoActivity.this, height, width)).start();
                } else {
                    new Thread(new PhotoLoadPoster(BigScreenPhotoActivity.this, height, width)).start();
                }
            } else if (AppPrefs.businessPrefix.equals(source)) {
                Log.d("ContentValues", "Business Whatsapp1");
                imageIndex = intent.getIntExtra("My_Business_Image", DEFAULT_POSITION);
                Log.d("liil", "onCreate: " + imageIndex);
                sourceType = 4;
                // Same choice for the Business source, between ImageFilesLoader and
                // PhotoListPoster.
                if (StatusFileUtils.businessStatusesDir.exists()) {
                    Log.d("TAG", "getImagesListDirectory: ");
                    new Thread(new ImageFilesLoader(BigScreenPhotoActivity.this, height, width)).start();
                } else {
                    new Thread(new PhotoListPoster(BigScreenPhotoActivity.this, height, width)).start();
                }
            } else if (AppPrefs.gbPrefix.equals(source)) {
                Log.d("TAG", "Business Whatsapp");
                sourceType = 5;
                imageIndex = intent.getIntExtra("My_Gb_Image", DEFAULT_POSITION);
                // Unlike the other two sources, a missing gb directory has no second loader: only
                // a toast is shown and nothing is started.
                if (StatusFileUtils.gbWhatsAppStatusesDir.exists()) {
                    Log.d("TAG", "getImagesListDirectory: ");
                    new Thread(new ImageListLoader(BigScreenPhotoActivity.this, height, width)).start();
                } else Toast.makeText(getApplicationContext(), "Cant find WhatsApp Dir", Toast.LENGTH_SHORT).show();

            }

            // Registered whatever the source was; the callback only does work once the pager
            // reports a scroll.
            viewPager.addOnPageChangeListener(new PhotoPageChangeListener(BigScreenPhotoActivity.this) {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // position must be within mediaItems, or get throws IndexOutOfBoundsException.
                    MediaFile mediaFile = (MediaFile) mediaItems.get(position);

                    String fileName = mediaFile.url;
                    // The file's own name, from a plain path or an encoded document url ("%2F").
                    fileName = new File(Uri.decode(fileName)).getName();

                    // The listeners are rebuilt on every call so the buttons act on the file at
                    // position; "this" here is the anonymous pager callback, not the activity.
                    shareFab.setOnClickListener(new ShareImageClickListener(this, mediaFile));
                    repostFab.setOnClickListener(new ShareWhatsappClickListener(this, mediaFile));
                    downloadFab.setOnClickListener(new DownloadClickListener(this, mediaFile, fileName));
                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }


            });
        } else {
            Log.d("lolo", "ExtrasNull: ");

        }


        //Ads


        if (!prefs.isAdsRemoved()) {

            if (StatusFileUtils.isNetworkAvailable(BigScreenPhotoActivity.this)) {
                adFrame.setVisibility(View.VISIBLE);
                if (adContainer.getVisibility() == View.GONE)
                    adContainer.setVisibility(View.VISIBLE);
                LayoutInflater inflater = (LayoutInflater) (BigScreenPhotoActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
                RelativeLayout view = (RelativeLayout) inflater.inflate(R.layout.banner_shrimmer_layout, null);
                ShimmerFrameLayout shimmerFrameLayout = view.findViewById(R.id.banner_shimmer_layouts);

                shimmerFrameLayout.startShimmer();

                // A fresh AdView replaces whatever adContainer held before, so repeated creation
                // never stacks banners.
                bannerAdView = new AdView(BigScreenPhotoActivity.this);
                bannerAdView.setAdUnitId(getResources().getString(R.string.admobBanner));

                adContainer.removeAllViews();
                adContainer.addView(bannerAdView);
                AdRequest adRequest = new AdRequest.Builder().build();
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);

                float widthPixels = outMetrics.widthPixels;
                float density = outMetrics.density;

                // Adaptive banners take their width in dp: for example 1080 px at density 3.0
                // gives 360.
                int adWidth = (int) (widthPixels / density);

                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(BigScreenPhotoActivity.this, adWidth);
                bannerAdView.setAdSize(adSize);
                bannerAdView.loadAd(adRequest);
                bannerAdView.setAdListener(new AdCallbackListener(BigScreenPhotoActivity.this));

            } else {
                adFrame.setVisibility(View.GONE);


            }
        } else {
            adFrame.setVisibility(View.GONE);

        }


        //GoBack Button Code
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Routed through onBackPressed so the back arrow also collapses the menu and goes
                // through the interstitial path.
                onBackPressed();
            }
        });


        Log.d("lolo", "onCreate: " + imageIndex);
    }


    /**
     * Sets rotation and translations back to their resting values, and hides the three rows only
     * when the downloadLayout animation ends.
     */
    public final void collapseFabMenu() {
        fabMenuOpen = false;
        popupFab.animate().rotation(0);
        repostFab.animate().translationY(0);
        shareFab.animate().translationY(0);
        downloadFab.animate().translationY(0);

        // A listener set on a view's animator stays for its later animations too, so any later
        // animation of downloadLayout runs this check again.
        downloadLayout.animate().translationY(0).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // Rechecked at the end because the popup button may reopen the menu while the
                // animation runs; without this the rows would vanish from an open menu.
                if (!fabMenuOpen) {
                    repostLayout.setVisibility(View.GONE);
                    shareLayout.setVisibility(View.GONE);
                    downloadLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationStart(Animator animator) {
            }
        });
    }

    /**
     * Inserts a MediaStore image row named imageName, opens a stream to it and writes the bitmap
     * as a JPEG at quality 100 into a Whatsapp Status Saver folder. Runs only on Android 10 (API
     * 29) and above; on older versions it does nothing and shows no toast.
     */
    public final void saveToStatusFolder(Bitmap bitmap, String imageName) {

        FileOutputStream fos;

        try {

            final int sdk = Build.VERSION.SDK_INT;
            if (sdk >= Build.VERSION_CODES.Q) {
                ContentResolver resolver = this.getContentResolver();
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, imageName);
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/*");

                // Android 10 puts the folder under DCIM, later versions under Pictures.
                if (sdk == Build.VERSION_CODES.Q) {
                    contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + File.separator + "Whatsapp Status Saver");

                } else {
                    contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "Whatsapp Status Saver");
                }
                Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);


                fos = (FileOutputStream) resolver.openOutputStream(imageUri);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                Objects.requireNonNull(fos);
                fos.close();
                Toast.makeText(getApplicationContext(), "Successfully Downloaded", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Image Not Saved", Toast.LENGTH_SHORT).show();
            Log.d("onBtnSavePng", e.toString());
        }
    }

    /**
     * Same steps as saveToStatusFolder, but the folder is Business Status Saver under DCIM on
     * Android 10 and Pictures after it.
     */
    public final void saveToBusinessFolder(Bitmap bitmap, String imageName) {

        FileOutputStream fos;

        try {

            final int sdk = Build.VERSION.SDK_INT;
            if (sdk >= Build.VERSION_CODES.Q) {
                ContentResolver resolver = this.getContentResolver();
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, imageName);
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/*");

                if (sdk == Build.VERSION_CODES.Q) {
                    contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + File.separator + "Business Status Saver");

                } else {
                    contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "Business Status Saver");
                }
                Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                fos = (FileOutputStream) resolver.openOutputStream(imageUri);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                Objects.requireNonNull(fos);
                fos.close();
                Toast.makeText(getApplicationContext(), "Successfully Downloaded", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Image Not Saved", Toast.LENGTH_SHORT).show();
            Log.d("onBtnSavePng", e.toString());
        }
    }


    /**
     * The two WhatsApp package names return true without asking the PackageManager; any other name
     * counts as installed only if getPackageInfo does not throw NameNotFoundException.
     */
    public static boolean isPackageInstalled(BigScreenPhotoActivity activity, String packageName, PackageManager packageManager) {
        if (packageName.equals("com.whatsapp") || packageName.equals("com.whatsapp.w4b"))
            return true;
        try {
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Publishes the bitmap to the shared image collection with insertImage and sends the returned
     * uri in an ACTION_SEND limited to the com.whatsapp package, wrapped in a chooser.
     */
    public static void shareToWhatsApp(BigScreenPhotoActivity activity, Bitmap bitmap) {

        try {
            Intent waIntent = new Intent(Intent.ACTION_SEND);
            waIntent.setPackage("com.whatsapp");
            waIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            waIntent.setType("image/*");
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            String path;
            // On Android 10 and above the title includes the current time; older versions use the
            // fixed title Share.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                path = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, "IMG_" + Calendar.getInstance().getTime(), null);
            } else {
                path = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, "Share", null);
            }


            waIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
            activity.startActivity(Intent.createChooser(waIntent, "Select"));
            // Cleared only after startActivity returns, so a share that throws leaves the flag as
            // it was.
            AppPrefs.isAdAfterShareAllowed = false;


        } catch (Exception e) {
            e.printStackTrace();
            Log.d("lolo", "Error : " + e.getMessage());
            Toast.makeText(activity, "Something went wrong", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Same flow as shareToWhatsApp, but the intent names no package, so the chooser can offer any
     * app that accepts an image.
     */
    public static void shareBitmap(BigScreenPhotoActivity activity, Bitmap bitmap) {

        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shareIntent.setType("image/*");
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            String path;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                path = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, "IMG_" + Calendar.getInstance().getTime(), null);
            } else {
                path = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, "Share", null);
            }


            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
            activity.startActivity(Intent.createChooser(shareIntent, "Select"));
            AppPrefs.isAdAfterShareAllowed = false;


        } catch (Exception e) {
            e.printStackTrace();
            Log.d("lolo", "Error : " + e.getMessage());
            Toast.makeText(activity, "Something went wrong", Toast.LENGTH_SHORT).show();
        }


    }


    @Override
    public final void onBackPressed() {
        // An open menu is collapsed and the pager adapter detached before leaving.
        if (fabMenuOpen) {
            collapseFabMenu();
            viewPager.setAdapter(null);
        }

        // With ads on, leaving is handed to InterstitialAdHelper along with the progress layout;
        // finish is called here only when ads are removed.
        if (!prefs.isAdsRemoved()) {
            InterstitialAdHelper.showAd(this, adProgressLayout);
        } else {
            finish();
        }
    }

    /**
     * The pager's page-change callback; the share, repost and download listeners it builds reach
     * the activity through screen.
     */
    public abstract static class PhotoPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Final and set once by the constructor, so the callback stays tied to the activity that
         * registered it.
         */
        public final BigScreenPhotoActivity screen;

        public PhotoPageChangeListener(BigScreenPhotoActivity screen) {
            this.screen = screen;
        }
    }

}
