/*
 * Sends a click on the thumbnail screen's back control to onBackPressed, so the screen closes
 * through the activity's own back handling rather than a direct finish.
 */
package app.ui.listeners;

import android.view.View;

import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.InstaStories.MyVideoThumbnailActivity;

public final class VideoThumbnailBackClickListener implements View.OnClickListener {
    public final MyVideoThumbnailActivity activity;

    public VideoThumbnailBackClickListener(MyVideoThumbnailActivity myVideoThumbnailActivity) {
        this.activity = myVideoThumbnailActivity;
    }

    @Override
    public final void onClick(View v) {
        MyVideoThumbnailActivity myVideoThumbnailActivity = this.activity;
        myVideoThumbnailActivity.onBackPressed();
    }
}
