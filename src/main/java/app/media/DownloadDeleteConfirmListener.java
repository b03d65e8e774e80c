package app.media;

import com.varunjohn1990.iosdialogs4android.IOSDialog;

import data.MediaItem;

/**
 * Runs when the confirm button of the download delete dialog is pressed.
 */
public final class DownloadDeleteConfirmListener implements IOSDialog.Listener {
    public final DownloadMenuItemListener menuListener;
    public final MediaItem item;
    public final int position;

    public DownloadDeleteConfirmListener(DownloadMenuItemListener downloadMenuItemListener, MediaItem mediaItem, int i) {
        this.menuListener = downloadMenuItemListener;
        this.item = mediaItem;
        this.position = i;
    }

    @Override // com.varunjohn1990.iosdialogs4android.IOSDialog.Listener
    public final void onClick(IOSDialog dialog) {
        DownloadMenuItemListener downloadMenuItemListener = this.menuListener;
        MediaItem mediaItem = this.item;
        int i = this.position;
        downloadMenuItemListener.getClass();
        dialog.getClass();
        IOSDialog.dismiss();
        // The database entry goes first, then the file, then the list entry. deleteFile logs its
        // own errors, so the list is still updated when the file is missing.
        downloadMenuItemListener.adapter.loader.deleteItem(mediaItem.id);
        MediaAdapter mediaAdapter = downloadMenuItemListener.adapter;
        String str = mediaItem.path;
        mediaAdapter.getClass();
        MediaAdapter.deleteFile(str);
        // Removes by the index captured at bind time, which must still be this item's slot in
        // items.
        downloadMenuItemListener.adapter.items.remove(i);
        downloadMenuItemListener.adapter.notifyItemRemoved(i);
        MediaAdapter mediaAdapter2 = downloadMenuItemListener.adapter;
        mediaAdapter2.notifyItemRangeChanged(i, mediaAdapter2.items.size());
        downloadMenuItemListener.adapter.getClass();
    }
}
