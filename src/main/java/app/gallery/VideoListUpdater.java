/*
 * Runs on the fragment's handler after VideoScanTask has filled items. It builds a VideoAdapter
 * over that list, shares the list through AppPrefs.mediaFiles, and sets a three-column grid and
 * the adapter. It then posts ScanFilesTask(1) when items has entries, or EmptyVideoListTask(2)
 * otherwise, and sets the adapter's click listener last.
 */
package app.gallery;

import androidx.recyclerview.widget.GridLayoutManager;

import app.gallery.adapter.VideoAdapter;
import app.media2.AppPrefs;

import dispatch.EmptyVideoListTask;

public final class VideoListUpdater implements Runnable {
    public final VideoScanTask scanTask;


    @Override
    public void run() {
        this.scanTask.fragment.adapter = new VideoAdapter(this.scanTask.fragment.items);
        // This assigns the same list object, not a copy, so later changes to items also show
        // through AppPrefs.mediaFiles.
        AppPrefs.mediaFiles = this.scanTask.fragment.items;
        this.scanTask.fragment.recyclerView.setLayoutManager(new GridLayoutManager(this.scanTask.fragment.getActivity(), 3));
        this.scanTask.fragment.recyclerView.setAdapter(this.scanTask.fragment.adapter);
        // A null or empty list both take the EmptyVideoListTask branch.
        if (this.scanTask.fragment.items != null && this.scanTask.fragment.items.size() > 0) {

            this.scanTask.fragment.handler.post(new ScanFilesTask(1, this));
        } else {
            this.scanTask.fragment.handler.post(new EmptyVideoListTask(2, this));
        }

        this.scanTask.fragment.adapter.selectionListener = new VideoItemCallback(this);
    }

    public VideoListUpdater(VideoScanTask scanTask) {
        this.scanTask = scanTask;
    }
}
