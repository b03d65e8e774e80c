/*
 * Handles taps in the video grid, reaching the fragment through updater.scanTask. While any item
 * is selected, a tap toggles selection; with nothing selected, it opens BigScreenVideosActivity
 * for that video. A long tap always goes to selection.
 */
package app.gallery;

import android.content.Intent;

import app.gallery.adapter.VideoAdapter.VideoSelectionListener;
import app.media2.MediaFile;

import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.BigScreenVideosActivity;

public final class VideoItemCallback implements VideoSelectionListener {
    public final VideoListUpdater updater;

    @Override
    public void onItemClick(int position) {
        try {
            // Positions at or beyond items.size() are ignored, and any exception below is only
            // logged.
            if (position < this.updater.scanTask.fragment.items.size()) {
                MediaFile mediaFile = this.updater.scanTask.fragment.items.get(position);
                if (this.updater.scanTask.fragment.adapter.getSelectedCount() > 0) {
                    WappVideosFragment.selectItem(this.updater.scanTask.fragment, position);
                } else {
                    Intent intent = new Intent(this.updater.scanTask.fragment.getActivity(), BigScreenVideosActivity.class);
                    // The viewer receives the video's url under "StringIneedVideo" and the marker
                    // "WVID" under "isFromVid".
                    intent.putExtra("StringIneedVideo", mediaFile.url);
                    intent.putExtra("isFromVid", "WVID");

                    this.updater.scanTask.fragment.startActivity(intent);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public void onItemLongClick(int position) {
        WappVideosFragment.selectItem(this.updater.scanTask.fragment, position);
    }

    public VideoItemCallback(VideoListUpdater updater) {
        this.updater = updater;
    }
}
