/*
 * Forwards a long press on a VideoAdapter row to its selectionListener with the bound position.
 */
package app.gallery.adapter;

import android.view.View;

import app.media2.MediaFile;

public final class VideoLongClickListener implements View.OnLongClickListener
{
    public final VideoAdapter adapter;

    public final int indexItem;

    public VideoLongClickListener(final VideoAdapter adpt, final MediaFile mf, final int pos)
    {
        adapter = adpt;
        indexItem = pos;
    }

    @Override
    public final boolean onLongClick(View view)
    {
        VideoAdapter.VideoSelectionListener listener = adapter.selectionListener;

        // Returning true marks the press as consumed. With no listener, false is returned and the
        // press stays unhandled.
        if (listener != null)
        {
            listener.onItemLongClick(indexItem);
            return true;
        }
        return false;
    }
}
