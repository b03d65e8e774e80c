/*
 * Plays the saved story at AppConstants.mediaPath in a VideoView with system media controls. It
 * wires back, share, delete and Instagram buttons to listener classes that receive this activity.
 * A DownloadsDatabase is held open from onCreate to onDestroy, and deleteVideoFile passes a file
 * URI on to MediaAdapter.deleteFile.
 */
package com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.InstaStories;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import app.data.AppConstants;
import app.media.MediaAdapter;
import app.ui.listeners.InstagramOrWhatsAppClickListener;
import app.ui.listeners.PlayerAdListener;
import app.ui.listeners.ShareVideoClickListener;
import app.ui.listeners.VideoDeleteClickListener;
import app.ui.listeners.VideoPlayerBackClickListener;

import com.TS.StatusSaverforWhatsapp.LorbeLix.R;

import database.DownloadsDatabase;

/**
 * Plays the saved story of AppConstants.mediaPath, with back, share, delete and open-in-Instagram
 * buttons.
 */
public class MyViideoPlayerActivity extends AppCompatActivity {
    public static int REQUEST_CODE = 100;
    public View adView;
    public View adShimmerView;
    public DownloadsDatabase storage;
    public VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        storage = new DownloadsDatabase(this);
        storage.open();
        videoView = findViewById(R.id.vv_player);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(AppConstants.mediaPath));
        // start may be called before the video is prepared; VideoView begins playback once
        // preparation finishes.
        videoView.start();
        findViewById(R.id.iv_back).setOnClickListener(new VideoPlayerBackClickListener(this));
        findViewById(R.id.btn_share).setOnClickListener(new ShareVideoClickListener(this));
        findViewById(R.id.btn_delete).setOnClickListener(new VideoDeleteClickListener(this));
        findViewById(R.id.btn_instagram).setOnClickListener(new InstagramOrWhatsAppClickListener(0, this));
        adView = findViewById(R.id.adView);
        adShimmerView = findViewById(R.id.ad_shrimmer);
        InstaLorbeLix.loadBanner(this, adView, adShimmerView, new PlayerAdListener(this));
    }

    // fileUri is a "file://" path
    public void deleteVideoFile(String fileUri) {
        MediaAdapter.deleteFile(fileUri);
    }

    @Override
    protected void onDestroy() {
        // Closed before super.onDestroy, matching the open in onCreate.
        storage.close();
        super.onDestroy();
    }
}
