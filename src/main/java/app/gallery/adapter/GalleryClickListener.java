/*
 * Forwards a tap on a GalleryAdapter row to the adapter's selectionListener, passing the position
 * given at bind time.
 */
package app.gallery.adapter;

import android.view.View;

import app.media2.MediaFile;

public final class GalleryClickListener implements View.OnClickListener
{
    public final GalleryAdapter adapter;

    public final int indexItem;

    public GalleryClickListener(GalleryAdapter adapter, MediaFile mediaFile, int pos) {
        this.adapter = adapter;
        this.indexItem = pos;
    }

    @Override
    public final void onClick(View view) {
        // The listener is read at tap time, so one set after binding still receives taps. If none
        // is set, the tap is dropped.
        GalleryAdapter.GallerySelectionListener listener = adapter.selectionListener;
        if(listener != null)
        {
            listener.onItemClick(indexItem);
        }
    }
}
