/*
 * Opens a saved item when its row is tapped. The item's path, post URL and id are stored in static
 * AppConstants fields, then either a video player or a thumbnail screen is started.
 */
package app.media;

import android.content.Intent;
import android.view.View;

import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.InstaStories.MyVideoThumbnailActivity;
import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.InstaStories.MyViideoPlayerActivity;

import app.data.AppConstants;
import data.MediaItem;

public final class StoryOpenClickListener implements View.OnClickListener {
    public final MediaAdapter adapter;
    public final MediaItem item;

    public StoryOpenClickListener(MediaAdapter adapter, MediaItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // A null or empty path does nothing, so a row with no file ignores taps.
        if (this.item.path != null && !this.item.path.equals("")) {
            AppConstants.mediaPath = this.item.path;
            AppConstants.postUrl = this.item.url;
            AppConstants.currentItem = this.item.id;
            // Only a ".mp4" suffix opens the player; any other path, images included, opens the
            // thumbnail activity.
            if (this.item.path.endsWith(".mp4")) {
                this.adapter.context.startActivity(new Intent(this.adapter.context, MyViideoPlayerActivity.class));
            } else {
                this.adapter.context.startActivity(new Intent(this.adapter.context, MyVideoThumbnailActivity.class));
            }
        }
    }
}
