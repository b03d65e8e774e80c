/*
 * Sets up a VideoStatusFragment's list through the fragment's public fields. It replaces the
 * fragment's adapter with one over the fragment's items, attaches it to the fragment's
 * recyclerView and posts a follow-up task to the fragment's handler. It then installs a selection
 * listener: a tap either extends an active multi-select through VideoStatusFragment.selectItem or
 * opens a full-screen player for the tapped file. recyclerView and handler must already be set,
 * because an exception from a null field is printed and swallowed, leaving no list.
 */
package app.gallery;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;

import app.gallery.adapter.VideoAdapter;
import app.media2.MediaFile;

import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.BigScreenVideosActivity;

import tasks.ShowVideosTask;

/**
 * Builds the one-column video list for VideoStatusFragment and picks the helper view by whether items is
 * empty. It touches the RecyclerView, so it must run on the main thread.
 */
public final class AdapterSetupTask implements Runnable {
    public AdapterSetupTask(VideoStatusFragment videoFragment) {
        this.videoFragment = videoFragment;
    }

    public final VideoStatusFragment videoFragment;

    @Override
    public void run() {
        try {
            videoFragment.adapter = new VideoAdapter(videoFragment.items);

            videoFragment.recyclerView.setHasFixedSize(true);

            videoFragment.recyclerView.setLayoutManager(new GridLayoutManager(videoFragment.getActivity(), 1));//set no ofcolums

            videoFragment.recyclerView.setAdapter(videoFragment.adapter);

            // A null list and an empty list both take the helper branch.
            if (videoFragment.items != null && videoFragment.items.size() > 0) {
                videoFragment.handler.post(new ShowVideosTask(1, videoFragment));
            } else {
                videoFragment.handler.post(new ShowBusinessVideosHelperTask(0, videoFragment));
            }

            videoFragment.adapter.selectionListener = new VideoAdapter.VideoSelectionListener() {
                @Override
                public void onItemClick(int position) {
                    MediaFile mediaFile = videoFragment.items.get(position);
                    // While any item is selected, a tap toggles selection instead of opening the
                    // player, so multi-select continues without another long press.
                    if (videoFragment.adapter.getSelectedCount() > 0) {
                        VideoStatusFragment.selectItem(videoFragment, position);
                    } else {
                        Intent intent = new Intent(videoFragment.getActivity(), BigScreenVideosActivity.class);
                        // The player receives the File's absolute path and the WVID tag. The
                        // listener that VideoStatusFragment builds passes the url field and BVID
                        // instead.
                        intent.putExtra("StringIneedVideo", mediaFile.file.getAbsolutePath());
                        intent.putExtra("isFromVid", "WVID");
                        videoFragment.startActivity(intent);
                    }
                }

                @Override
                public void onItemLongClick(int position) {
                    VideoStatusFragment.selectItem(videoFragment, position);
                }
            };
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
