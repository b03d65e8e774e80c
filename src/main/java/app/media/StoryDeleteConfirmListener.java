/*
 * Deletes a story item after the user confirms in the dialog. It closes the dialog, deletes the
 * database row and the file, then removes the entry at the captured position from the adapter's
 * list and notifies the view.
 */
package app.media;

import com.varunjohn1990.iosdialogs4android.IOSDialog;

import data.MediaItem;

public final class StoryDeleteConfirmListener implements IOSDialog.Listener {
    public final StoryMenuItemListener menuListener;
    public final MediaItem item;
    public final int position;

    public StoryDeleteConfirmListener(StoryMenuItemListener menuListener, MediaItem item, int position) {
        this.menuListener = menuListener;
        this.item = item;
        this.position = position;
    }

    @Override // com.varunjohn1990.iosdialogs4android.IOSDialog.Listener
    public final void onClick(IOSDialog dialog) {
        StoryMenuItemListener menuListener = this.menuListener;
        MediaItem item = this.item;
        int position = this.position;
        IOSDialog.dismiss();
        menuListener.adapter.loader.deleteItem(item.id);
        String path = item.path;
        MediaAdapter.deleteFile(path);
        menuListener.adapter.items.remove(position);
        menuListener.adapter.notifyItemRemoved(position);
        MediaAdapter listAdapter = menuListener.adapter;
        // Rebinding from the removed slot onward gives the shifted rows listeners with their new
        // positions, so a later delete removes the right entry.
        listAdapter.notifyItemRangeChanged(position, listAdapter.items.size());
    }
}
