/*
 * Forwards a long press on an ImageStatusAdapter row to the adapter's selectionListener with the
 * bound position.
 */
package app.gallery.adapter;

import android.view.View;

public final class ItemLongClickListener implements View.OnLongClickListener
{
    public final ImageStatusAdapter adapter;
    public final int indexItem;

    public ItemLongClickListener(ImageStatusAdapter adapter, int position) {
        this.adapter = adapter;
        this.indexItem = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        ImageStatusAdapter.ImageSelectionListener imageSelectionListener = this.adapter.selectionListener;
        // Stays false when no listener is set, so the long press is reported as not consumed.
        boolean handled = false;
        if (imageSelectionListener != null) {
            imageSelectionListener.onItemLongClick(this.indexItem);
            handled = true;
        }
        return handled;
    }
}
