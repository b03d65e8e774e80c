/*
 * Handles taps and long presses on video grid items. While any item is selected, a tap goes to
 * VideoStatusFragment.selectItem; otherwise it opens the full-screen video screen with the item's
 * url. Long presses always go to selectItem.
 */
package app.gallery;

import android.content.Intent;

import app.gallery.adapter.VideoAdapter;
import app.media2.MediaFile;

import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.BigScreenVideosActivity;

public final class VideoItemClickListener implements VideoAdapter.VideoSelectionListener {
    public VideoItemClickListener(VideoStatusFragment fragment) {
        this.fragment = fragment;
    }

    public final VideoStatusFragment fragment;

    @Override
    public final void onItemClick(int position) {
        MediaFile videoFile = fragment.items.get(position);

        if (fragment.adapter.getSelectedCount() > 0) {
            VideoStatusFragment.selectItem(fragment, position);
        } else {
            Intent intent = new Intent(fragment.getActivity(), BigScreenVideosActivity.class);
            // Unlike VideoGridSetupTask, this passes the url string rather than the file's
            // absolute path.
            intent.putExtra("StringIneedVideo", videoFile.url);
            intent.putExtra("isFromVid", "BVID");
            fragment.startActivity(intent);
        }
    }

    @Override
    public final void onItemLongClick(int position) {
        VideoStatusFragment.selectItem(fragment, position);
    }
}
