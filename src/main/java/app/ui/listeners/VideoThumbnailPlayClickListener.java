/*
 * Opens the video player from the thumbnail screen with an explicit intent that carries no extras.
 * Whatever the player works on, such as the shared media path its delete and share handlers read,
 * must therefore be set before this click.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.InstaStories.MyVideoThumbnailActivity;
import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.InstaStories.MyViideoPlayerActivity;

public final class VideoThumbnailPlayClickListener implements View.OnClickListener {
    public final MyVideoThumbnailActivity activity;

    public VideoThumbnailPlayClickListener(MyVideoThumbnailActivity myVideoThumbnailActivity) {
        this.activity = myVideoThumbnailActivity;
    }

    @Override
    public final void onClick(View v) {
        MyVideoThumbnailActivity myVideoThumbnailActivity = this.activity;
        myVideoThumbnailActivity.startActivity(new Intent(myVideoThumbnailActivity, MyViideoPlayerActivity.class));
    }
}
