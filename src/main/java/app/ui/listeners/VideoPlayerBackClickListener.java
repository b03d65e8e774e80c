/*
 * Routes a click on the player's back control through onBackPressed, so the activity's normal back
 * handling decides the outcome rather than a direct finish.
 */
package app.ui.listeners;

import android.view.View;

import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.InstaStories.MyViideoPlayerActivity;

public final class VideoPlayerBackClickListener implements View.OnClickListener {
    public final MyViideoPlayerActivity activity;

    public VideoPlayerBackClickListener(MyViideoPlayerActivity myViideoPlayerActivity) {
        this.activity = myViideoPlayerActivity;
    }

    @Override
    public final void onClick(View v) {
        MyViideoPlayerActivity myViideoPlayerActivity = this.activity;
        myViideoPlayerActivity.onBackPressed();
    }
}
