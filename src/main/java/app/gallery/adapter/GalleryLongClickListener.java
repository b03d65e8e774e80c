/*
 * Forwards a long press on a GalleryAdapter row to the adapter's selectionListener with the row's
 * bound position.
 */
package app.gallery.adapter;

import android.view.View;

import app.media2.MediaFile;

public final class GalleryLongClickListener implements View.OnLongClickListener
{
    public final GalleryAdapter adapter;
    public final int indexItem;

    public GalleryLongClickListener(GalleryAdapter galleryAdp, MediaFile mediaFile, int pos)
    {
        adapter = galleryAdp;
        indexItem = pos;
    }

    @Override
    public final boolean onLongClick(View view)
    {
        GalleryAdapter.GallerySelectionListener listener = adapter.selectionListener;

        // Returns true only when a listener took the event. Returning false reports the press as
        // unhandled to Android.
        if(listener != null)
        {
            listener.onItemLongClick(indexItem);
            return true;
        }
        return false;
    }
}
