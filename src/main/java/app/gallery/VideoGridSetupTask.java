/*
 * Builds the video grid for a VideoStatusFragment on the thread that runs it: a new VideoAdapter
 * over the fragment's items, a fixed-size three-column layout, and a selection listener on the
 * adapter. While any item is selected, a tap goes to VideoStatusFragment.selectItem; otherwise it
 * opens the full-screen video screen with the file's absolute path. Long presses go to selectItem.
 */
package app.gallery;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;

import app.gallery.adapter.VideoAdapter;
import app.media2.MediaFile;

import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.BigScreenVideosActivity;

public final class VideoGridSetupTask implements Runnable {
    public final VideoStatusFragment fragment;

    public VideoGridSetupTask(VideoStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.adapter = new VideoAdapter(this.fragment.items);
        this.fragment.recyclerView.setHasFixedSize(true);
        this.fragment.recyclerView.setLayoutManager(new GridLayoutManager(this.fragment.getActivity(), 3));
        this.fragment.recyclerView.setAdapter(this.fragment.adapter);
        // A null or empty list posts the install-button task; otherwise the empty view is hidden.
        // Both go through handler.
        if (this.fragment.items == null || this.fragment.items.size() <= 0) {
            this.fragment.handler.post(new ShowInstallButtonTask(0, this));
        } else {
            this.fragment.handler.post(new HideEmptyViewTask(this));
        }
        this.fragment.adapter.selectionListener = new VideoAdapter.VideoSelectionListener() {
            @Override
            public void onItemClick(int position) {
                // The item is read before the selection check, so the position must be valid in
                // items even when the tap only changes the selection.
                MediaFile mediaFile = VideoGridSetupTask.this.fragment.items.get(position);
                if (VideoGridSetupTask.this.fragment.adapter.getSelectedCount() > 0) {
                    VideoStatusFragment.selectItem(VideoGridSetupTask.this.fragment, position);
                    return;
                }
                Intent intent = new Intent(VideoGridSetupTask.this.fragment.getActivity(), BigScreenVideosActivity.class);
                // The player receives the absolute path of mediaFile.file, not its url.
                intent.putExtra("StringIneedVideo", mediaFile.file.getAbsolutePath());
                intent.putExtra("isFromVid", "BVID");
                VideoGridSetupTask.this.fragment.startActivity(intent);
            }

            @Override
            public void onItemLongClick(int position) {
                VideoStatusFragment.selectItem(VideoGridSetupTask.this.fragment, position);
            }
        };
    }
}
