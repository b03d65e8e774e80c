/*
 * Shows the popup menu for a story row, anchored on the row's menu button. Clicks on menu entries
 * go to a StoryMenuItemListener, which gets the same adapter, item and bound position.
 */
package app.media;

import android.view.View;
import android.widget.PopupMenu;

import com.TS.StatusSaverforWhatsapp.LorbeLix.R;

import data.MediaItem;

public final class StoryMenuClickListener implements View.OnClickListener {
    public final MediaAdapter adapter;
    public final MediaAdapter.MediaViewHolder holder;
    public final MediaItem item;
    public final int position;

    public StoryMenuClickListener(MediaAdapter adapter, MediaAdapter.MediaViewHolder holder, MediaItem item, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MediaAdapter mediaAdapter = this.adapter;
        MediaAdapter.MediaViewHolder holder = this.holder;
        MediaItem item = this.item;
        int position = this.position;
        // Any exception while building or showing the popup is printed and swallowed, so a failed
        // popup changes nothing.
        try {
            PopupMenu popupMenu = new PopupMenu(mediaAdapter.context, holder.menuButton);
            popupMenu.inflate(R.menu.download_menu_story);
            popupMenu.setOnMenuItemClickListener(new StoryMenuItemListener(mediaAdapter, item, position));
            popupMenu.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
