/*
 * Shows a saved story's preview from the path in AppConstants.mediaPath and wires its action
 * buttons to shared listener classes that receive this activity. A DownloadsDatabase is opened in
 * onCreate and closed in onDestroy, so it stays open for as long as the buttons exist. The banner
 * comes from InstaLorbeLix.loadBanner.
 */
package com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.InstaStories;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.data.AppConstants;
import app.listeners.MultiActionClickListener;
import app.listeners.RepostOrInstagramClickListener;
import app.ui.listeners.ActionClickListener;
import app.ui.listeners.VideoThumbnailAdListener;
import app.ui.listeners.VideoThumbnailBackClickListener;
import app.ui.listeners.VideoThumbnailPlayClickListener;

import com.TS.StatusSaverforWhatsapp.LorbeLix.R;
import com.bumptech.glide.Glide;

import database.DownloadsDatabase;

/**
 * Shows the saved story of AppConstants.mediaPath, with back, play (not for a ".jpg"), share,
 * delete and open-in-Instagram buttons.
 */
public class MyVideoThumbnailActivity extends AppCompatActivity {
    public static int REQUEST_CODE = 100;
    public static int DEFAULT_POSITION = 0;
    public View adView;
    public View adShimmerView;
    public DownloadsDatabase storage;
    public ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_thumbnail);
        storage = new DownloadsDatabase(this);
        // Opened before any button listener is created and closed only in onDestroy.
        storage.open();
        imageView = findViewById(R.id.iv_thumbnail);
        Glide.with(this).load(AppConstants.mediaPath.substring(7)).into(imageView);
        findViewById(R.id.iv_back).setOnClickListener(new VideoThumbnailBackClickListener(this));
        View playButton = findViewById(R.id.iv_play);
        // Only a ".jpg" ending hides play, and the match is case-sensitive: ".mp4", ".png" and
        // ".JPG" all leave it visible.
        playButton.setVisibility(AppConstants.mediaPath.endsWith(".jpg") ? View.GONE : View.VISIBLE);
        playButton.setOnClickListener(new VideoThumbnailPlayClickListener(this));
        findViewById(R.id.btn_share).setOnClickListener(new MultiActionClickListener(1, this));
        findViewById(R.id.btn_delete).setOnClickListener(new ActionClickListener(0, this));
        findViewById(R.id.btn_instagram).setOnClickListener(new RepostOrInstagramClickListener(this, 1));
        adView = findViewById(R.id.adView);
        adShimmerView = findViewById(R.id.ad_shrimmer);
        InstaLorbeLix.loadBanner(this, adView, adShimmerView, new VideoThumbnailAdListener(this));
    }

    @Override
    protected void onDestroy() {
        // Closed before super.onDestroy, matching the open in onCreate.
        storage.close();
        super.onDestroy();
    }
}
