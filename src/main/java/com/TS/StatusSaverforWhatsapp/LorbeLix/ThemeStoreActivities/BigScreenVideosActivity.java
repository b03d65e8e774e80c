/*
 * Shows one status video as a still image, with a floating action menu, a bottom banner ad and a
 * back path that may run through an interstitial ad. onCreate reads the video location and a
 * source code from the launching intent into videoUrl and mediaType. The share handler and
 * PlayActivity read those fields later, while the repost and download buttons hand the whole
 * activity to listener objects. The copy methods save a file by plain file copy into a folder
 * followed by a media-scan broadcast, and the download pair writes a new MediaStore video row
 * instead. The expanded flag links the popup click, collapseMenu and onBackPressed, so all three
 * must keep it in step with what is on screen.
 */
package com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities;

import android.animation.Animator;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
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

import app.listeners.BigScreenVideosAdListener;
import app.listeners.MultiActionClickListener;
import app.listeners.RepostOrInstagramClickListener;

import com.TS.StatusSaverforWhatsapp.LorbeLix.R;
import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.media2.AppPrefs;
import app.media2.InterstitialAdHelper;
import app.media2.StatusFileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BigScreenVideosActivity extends AppCompatActivity {

    /**
     * True while the action menu is open. Only the popup click and collapseMenu change it; the
     * collapse animation's end callback and onBackPressed read it.
     */
    public boolean expanded = false;
    public FloatingActionButton repostFab, shareFab, downloadFab, popupFab;
    public LinearLayout repostLayout, shareLayout, downloadLayout;
    public ImageView backButton, videoImage;
    public Intent intent;
    public Bundle extras;
    public String videoUrl;
    /**
     * Set to 1, 2 or 3 from the intent's "isFromVid" code. It stays 0 (NO_TYPE) when that extra is
     * missing or holds any other value.
     */
    public int mediaType;
    public LinearLayout adProgressLayout;
    public static final int NO_TYPE = 0;

    public AppPrefs adManager;
    public FrameLayout adContainer;
    public AdView adView;
    public View adShimmer;
    public RelativeLayout adFrame;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created before the views are bound, because both the ad block at the end of onCreate and
        // onBackPressed query it.
        adManager = new AppPrefs(this);

        setContentView(R.layout.activity_big_vids);
        adContainer = findViewById(R.id.adView);
        adProgressLayout = findViewById(R.id.ll_showAdsProgress);
        adShimmer = findViewById(R.id.ad_shrimmer);
        adFrame = findViewById(R.id.adFrame);

        videoImage = findViewById(R.id.imageVideo);
        backButton = findViewById(R.id.wappVidGoBack);
        repostFab = findViewById(R.id.fabRepost);
        shareFab = findViewById(R.id.fabShare);
        downloadFab = findViewById(R.id.fabDownload);
        popupFab = findViewById(R.id.fabPopup);
        repostLayout = findViewById(R.id.linRepost);
        shareLayout = findViewById(R.id.linShare);
        downloadLayout = findViewById(R.id.linDownload);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        popupFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A closed menu opens here; an open one goes through collapseMenu, so both paths
                // keep expanded and the layout visibility in step.
                if (!expanded) {
                    expanded = true;
                    repostLayout.setVisibility(View.VISIBLE);
                    shareLayout.setVisibility(View.VISIBLE);
                    downloadLayout.setVisibility(View.VISIBLE);
                    // Rotate button 180 degree
                    popupFab.animate().rotationBy(180);

                    // Slide the action buttons up
                    repostFab.animate().translationY(-getResources().getDimension(R.dimen.standard_12));
                    // Negative Y moves a button upward. Each of the three buttons uses its own
                    // dimension resource, so they end at different heights instead of on top of
                    // each other.
                    shareFab.animate().translationY(-getResources().getDimension(R.dimen.standard_23));
                    downloadFab.animate().translationY(-getResources().getDimension(R.dimen.standard_35));
                } else {
                    collapseMenu();
                }
            }
        });

        if (getIntent() != null) {
            intent = getIntent();
            extras = getIntent().getExtras();
            if (extras != null) {
                if (getIntent().getExtras() != null) {
                    // Only the codes "WVID", "BVID" and "GBVID" set videoUrl. For any other code,
                    // or a missing extra, videoUrl stays null, the image is not loaded and
                    // mediaType stays 0.
                    String type = getIntent().getStringExtra("isFromVid");
                    if ("WVID".equals(type)) {
                        videoUrl = extras.getString("StringIneedVideo");
                        mediaType = 1;
                    } else if ("BVID".equals(type)) {
                        videoUrl = extras.getString("StringIneedVideo");
                        mediaType = 2;
                    } else if ("GBVID".equals(type)) {
                        videoUrl = extras.getString("StringIneedVideo");
                        mediaType = 3;
                    }
                }
            }

            if (videoUrl != null) {
                // Glide loads the video location straight into the image view, so the screen shows
                // a still of the video rather than playing it.
                Glide.with(this).load(videoUrl).into(videoImage);
            }
        }

        shareFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    try {
                        Intent share = new Intent();
                        share.setAction(Intent.ACTION_SEND);
                        share.putExtra(Intent.EXTRA_STREAM, Uri.parse(videoUrl));
                        share.setType("video/mp4");
                        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        try {
                            startActivity(share);
                        } catch (android.content.ActivityNotFoundException enfe) {
                            Toast.makeText(getApplicationContext(), "Error.", Toast.LENGTH_SHORT).show();
                        }
                        // Reached after a successful start and also after the no-handler toast,
                        // because the inner catch swallows that case. Any other exception thrown
                        // earlier in the block skips this line.
                        AppPrefs.isAdAfterShareAllowed = false;
                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                    }
                } else {
                    try {
                        final Intent share = new Intent(android.content.Intent.ACTION_SEND);
                        share.setType("video/mp4");
                        share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + videoUrl));
                        startActivity(Intent.createChooser(share, "Share image"));
                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                    }
                    AppPrefs.isAdAfterShareAllowed = false;

                }

            }
        });

        // The repost and download behaviour lives in these listener objects, which receive this
        // activity and a 0 argument. This class defines no click logic of its own for those two
        // buttons.
        repostFab.setOnClickListener(new RepostOrInstagramClickListener(this, 0));
        downloadFab.setOnClickListener(new MultiActionClickListener(0, this));


        // The banner is set up only when ads are not removed and a network is available; otherwise
        // the whole ad frame is hidden.
        if (!adManager.isAdsRemoved() && StatusFileUtils.isNetworkAvailable(BigScreenVideosActivity.this)) {
            adFrame.setVisibility(View.VISIBLE);

            if (adContainer.getVisibility() == View.GONE) {
                adContainer.setVisibility(View.VISIBLE);
            }
            RelativeLayout container;
            LayoutInflater inflater = (LayoutInflater) BigScreenVideosActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            container = (RelativeLayout) inflater.inflate(R.layout.banner_shrimmer_layout, null);
            ShimmerFrameLayout shim = container.findViewById(R.id.banner_shimmer_layouts);
            shim.startShimmer();

            adView = new AdView(BigScreenVideosActivity.this);
            adView.setAdUnitId(getResources().getString(R.string.admobBanner));
            // Emptying the container first means it holds only the AdView created here.
            adContainer.removeAllViews();
            adContainer.addView(adView);
            // Initiate a generic request to load it with an ad
            AdRequest adRequest = new AdRequest.Builder().build();

            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;

            // The screen width is converted from pixels to density-independent units. For example,
            // 1080 px at density 2.75 gives 392.7, which the int cast truncates to 392.
            int adWidth = (int) (widthPixels / density);

            // Asks for an anchored adaptive banner of that width for the current orientation; the
            // SDK chooses the height.
            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(BigScreenVideosActivity.this, adWidth);

            adView.setAdSize(adSize);
            adView.loadAd(adRequest);

            // The listener is attached after loadAd is called, and it receives this activity.
            adView.setAdListener(new BigScreenVideosAdListener(BigScreenVideosActivity.this));

        } else {
            adFrame.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing when location is null or ends in "/" (empty file name). A failed mkdirs shows a
     * toast but the copy is still attempted. An IOException is logged and shown instead of the
     * "File Saved" toast. Returns whether the file was saved.
     */
    public final boolean copyToFolder(Context context, String location) {
        if (location == null) {
            return false;
        }
        try {

            File status = new File(StatusFileUtils.statusSaveDir);

            if (!status.exists()) {
                if (!status.mkdirs()) {
                    Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            // Keeps the text after the last "/": "/a/b/x.mp4" gives "x.mp4". With no "/" at all,
            // lastIndexOf returns -1, so the start index is 0 and the whole string is kept.
            String fileName = location.substring(location.lastIndexOf("/") + 1);

            if(fileName.equals("")){
                return false;
            }

            // The folder File is turned into its path string and joined to the bare file name.
            File destFile = new File(status + File.separator + fileName);

            // A failing copy throws an IOException, which jumps to the outer catch; the timestamp
            // and media-scan steps then never run.
            util.FileCopier.copyFile(new File(location), destFile);

            // Stamps the copy with the save time rather than keeping the source file's time.
            destFile.setLastModified(System.currentTimeMillis());
            try {
                // The scan broadcast asks the media scanner to index the new file so media apps
                // can list it. A failure here is only printed, and the method still returns true.
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);

                Uri contentUri = Uri.fromFile(destFile);

                mediaScanIntent.setData(contentUri);

                context.sendBroadcast(mediaScanIntent);
                Toast.makeText(getApplicationContext(), "File Saved", Toast.LENGTH_SHORT).show();
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        } catch (IOException ioException) {
            ioException.printStackTrace();
            Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Follows the same steps as copyToFolder but writes into StatusFileUtils.saveDir. It has no
     * null check, so a null location throws a NullPointerException, which this method does not
     * catch.
     */
    public final boolean copyToSavedFolder(Context context, String location) {
        try {

            File status = new File(StatusFileUtils.saveDir);

            if (!status.exists()) {
                if (!status.mkdirs()) {
                    Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            String fileName = location.substring(location.lastIndexOf("/") + 1);

            File destFile = new File(status + File.separator + fileName);

            util.FileCopier.copyFile(new File(location), destFile);

            destFile.setLastModified(System.currentTimeMillis());
            try {
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);

                Uri contentUri = Uri.fromFile(destFile);

                mediaScanIntent.setData(contentUri);

                context.sendBroadcast(mediaScanIntent);
                Toast.makeText(getApplicationContext(), "File Saved", Toast.LENGTH_SHORT).show();
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        } catch (IOException ioException) {
            ioException.printStackTrace();
            Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Follows the same copy-and-scan steps as copyToFolder, but the target folder is
     * StatusFileUtils.downloadDir. When that is null, the target is a "Whatsapp Statuses" folder
     * at the root of external storage.
     */
    public final boolean copyToStatusFolder(Context context, String location) {
        try {

            File mediaStorageDir;
            if (StatusFileUtils.downloadDir != null) {
                mediaStorageDir = new File(StatusFileUtils.downloadDir);
            } else {
                mediaStorageDir = new File(Environment
                        .getExternalStorageDirectory() + File.separator + "Whatsapp Statuses");
            }

            if (!mediaStorageDir.exists()) {
                if (!mediaStorageDir.mkdirs()) {
                    Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            String fileName = location.substring(location.lastIndexOf("/") + 1);

            File destFile = new File(mediaStorageDir + File.separator + fileName);

            util.FileCopier.copyFile(new File(location), destFile);

            destFile.setLastModified(System.currentTimeMillis());
            try {
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);

                Uri contentUri = Uri.fromFile(destFile);

                mediaScanIntent.setData(contentUri);

                context.sendBroadcast(mediaScanIntent);
                Toast.makeText(getApplicationContext(), "File Saved", Toast.LENGTH_SHORT).show();
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        } catch (IOException ioException) {
            // An IOException is logged under the "lolo" tag with its message, then printed and
            // shown as a toast.
            Log.d("lolo", "copyData: " + ioException.getMessage());
            ioException.printStackTrace();
            Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Animates the menu back to its resting state. The layouts are hidden only once the animation
     * ends, not straight away.
     */
    public final void collapseMenu() {
        expanded = false;

        // rotation(0) sets an absolute angle, so the popup button returns upright however many
        // 180-degree turns the open clicks added.
        popupFab.animate().rotation(0);
        repostFab.animate().translationY(0);
        shareFab.animate().translationY(0);
        downloadFab.animate().translationY(0);

        // downloadLayout is not moved anywhere else in this class, so this animation mainly
        // supplies an end callback after the animator's duration. A ViewPropertyAnimator keeps its
        // listener for later animations on the same view.
        downloadLayout.animate().translationY(0).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // If the menu was reopened before the animation ended, expanded is true again and
                // the layouts are left visible.
                if (!expanded) {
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
        });
    }

    /**
     * The (View) signature fits an android:onClick handler. It starts the player with the current
     * videoUrl under the "videoFull" extra, and that value may be null.
     */
    public void PlayActivity(View view) {
        Intent intent = new Intent(this, PlayNowVideoActivity.class).putExtra("videoFull", videoUrl);
        startActivity(intent);
    }


    /**
     * sourcePath is a file path or a URI the ContentResolver can open. A new MediaStore video row
     * named fileName is created under "Business Status Saver": in DCIM on API 29 exactly, in
     * Pictures otherwise. RELATIVE_PATH exists only from API 29.
     */
    public final void downloadToBusinessFolder(String sourcePath, String fileName) {
        // The source stream is closed on every path, a failed insert or copy included.
        try (InputStream in = getContentResolver().openInputStream(sourcePath.startsWith("/") ? Uri.fromFile(new File(sourcePath)) : Uri.parse(sourcePath))) {
            // Used on the API 29 split noted above. The output stream comes from the MediaStore
            // row, not from a file path.
            OutputStream fos;
            new File(sourcePath);

            ContentResolver resolver = this.getContentResolver();

            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");

            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/Business Status Saver");
            } else {
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/Business Status Saver");
            }

            // Creates a new row in the external video collection; its content is written through
            // the Uri that comes back.
            Uri videoUri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);

            fos = resolver.openOutputStream(videoUri);

            byte[] buf = new byte[1024];
            int len;
            try {
                // Copies in 1 KB chunks. The loop stops when read returns -1 at end of stream, and
                // also on a 0-byte read.
                while ((len = in.read(buf)) > 0) {
                    fos.write(buf, 0, len);
                }
                fos.close();
                in.close();
                // The success toast is shown only when the whole loop and both closes finished
                // without an exception. A failure mid-copy shows "Something went wrong" instead.
                Toast.makeText(getApplicationContext(), "Downloaded Successfully", Toast.LENGTH_SHORT).show();
            } catch (Exception exception) {
                exception.printStackTrace();
                Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
            }
            try {
                // Runs after both the success path and the failure path. An IOException thrown
                // here is only printed.
                fos.flush();
                fos.close();
            } catch (IOException ioException) {
                ioException.printStackTrace();
            }
        } catch (IOException ioException) {
            ioException.printStackTrace();
        }
    }


    /**
     * Works like downloadToBusinessFolder, with the same API split, chunked copy and toasts, but
     * the row goes into a "WhatsApp Status Saver" folder.
     */
    public final void downloadToWhatsAppFolder(String sourcePath, String fileName) {
        try (InputStream in = getContentResolver().openInputStream(sourcePath.startsWith("/") ? Uri.fromFile(new File(sourcePath)) : Uri.parse(sourcePath))) {
            OutputStream fos;

            ContentResolver resolver = this.getContentResolver();

            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");

            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/WhatsApp Status Saver");
            } else {
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/WhatsApp Status Saver");
            }

            Uri videoUri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);

            fos = resolver.openOutputStream(videoUri);

            byte[] buf = new byte[1024];
            int len;
            try {
                while ((len = in.read(buf)) > 0) {
                    fos.write(buf, 0, len);
                }
                fos.close();
                in.close();
                Toast.makeText(getApplicationContext(), "Downloaded Successfully", Toast.LENGTH_SHORT).show();
            } catch (Exception exception) {
                exception.printStackTrace();
                Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
            }
            try {
                fos.flush();
                fos.close();
            } catch (IOException ioException) {
                ioException.printStackTrace();
            }
        } catch (IOException ioException) {
            ioException.printStackTrace();
        }
    }

    @Override
    public final void onBackPressed() {
        // An open menu is collapsed first, so it is not left expanded if the activity stays on
        // screen behind the ad.
        if (expanded) {
            collapseMenu();
        }

        // With ads active, the interstitial helper gets this activity and its progress layout, and
        // this method does not call finish itself. Only when ads are removed does the screen close
        // directly.
        if (!adManager.isAdsRemoved()) {
            InterstitialAdHelper.showAd(this, adProgressLayout);
        } else {
            finish();
        }
    }
}
