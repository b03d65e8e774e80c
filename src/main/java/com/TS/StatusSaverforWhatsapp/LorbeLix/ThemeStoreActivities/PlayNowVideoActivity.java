/*
 * Plays the video whose path arrives in the videoFull extra, with standard media controls anchored
 * to the VideoView. Playback starts only after the player reports it is prepared, and the activity
 * finishes itself when playback completes.
 */
package com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities;

import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.TS.StatusSaverforWhatsapp.LorbeLix.R;

public class PlayNowVideoActivity extends AppCompatActivity {

    public PlayNowVideoActivity activity;
    public VideoView videoView;
    public MediaController mediaController;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Requested through the AppCompat delegate before setContentView, which window features
        // require.
        getDelegate().requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.black));
        setContentView(R.layout.activity_play_vid_main);
        activity = this;
        videoView = findViewById(R.id.play_video);

        String path = getIntent().getStringExtra("videoFull");
        videoView.setVideoURI(Uri.parse(path));
        mediaController = new MediaController(activity);
        mediaController.setAnchorView(videoView);
        mediaController.setMediaPlayer(videoView);
        videoView.setMediaController(mediaController);
        videoView.requestFocus();

        // Calling start inside the prepared callback ensures the media is ready; the size-change
        // listener attached here has an empty body.
        videoView.setOnPreparedListener(mp -> {
            videoView.start();
            mp.setOnVideoSizeChangedListener(new VideoSizeChangedListener());
        });

        videoView.setOnCompletionListener(mp -> {
            // Finishing on completion returns to the gallery without user action.
            finish();
        });
    }
}
