package app.media;

import com.varunjohn1990.iosdialogs4android.IOSDialog;

import data.MediaItem;

/**
 * Runs when the confirm button of the story delete dialog is pressed.
 */
public final class StoryDeleteConfirmListener implements IOSDialog.Listener {
    public final StoryMenuItemListener menuListener;
    public final MediaItem item;
    public final int position;

    public StoryDeleteConfirmListener(StoryMenuItemListener storyMenuItemListener, MediaItem mediaItem, int i) {
        this.menuListener = storyMenuItemListener;
        this.item = mediaItem;
        this.position = i;
    }

    @Override // com.varunjohn1990.iosdialogs4android.IOSDialog.Listener
    public final void onClick(IOSDialog dialog) {
        StoryMenuItemListener storyMenuItemListener = this.menuListener;
        MediaItem mediaItem = this.item;
        int i = this.position;
        storyMenuItemListener.getClass();
        dialog.getClass();
        IOSDialog.dismiss();
        // The database entry goes first, then the file, then the list entry. deleteFile logs its
        // own errors, so the list is still updated when the file is missing.
        storyMenuItemListener.adapter.loader.deleteItem(mediaItem.id);
        MediaAdapter mediaAdapter = storyMenuItemListener.adapter;
        String str = mediaItem.path;
        mediaAdapter.getClass();
        MediaAdapter.deleteFile(str);
        // Removes by the index captured at bind time, which must still be this item's slot in
        // items.
        storyMenuItemListener.adapter.items.remove(i);
        storyMenuItemListener.adapter.notifyItemRemoved(i);
        MediaAdapter mediaAdapter2 = storyMenuItemListener.adapter;
        mediaAdapter2.notifyItemRangeChanged(i, mediaAdapter2.items.size());
        storyMenuItemListener.adapter.getClass();
    }
}
