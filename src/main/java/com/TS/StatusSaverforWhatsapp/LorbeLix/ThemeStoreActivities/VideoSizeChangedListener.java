/*
 * Receives video size changes from the player in PlayNowVideoActivity and does nothing with them.
 */
package com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities;

import android.media.MediaPlayer;

public final class VideoSizeChangedListener implements MediaPlayer.OnVideoSizeChangedListener {

    @Override
    public final void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
    }
}
