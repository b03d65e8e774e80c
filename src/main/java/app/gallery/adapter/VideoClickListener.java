/*
 * Forwards a tap on a VideoAdapter row to the adapter's selectionListener, passing the position
 * captured when the row was bound.
 */
package app.gallery.adapter;

import android.view.View;

import app.media2.MediaFile;

public final class VideoClickListener implements View.OnClickListener
{
    public final VideoAdapter adapter;

    public final int indexItem;

    public VideoClickListener(VideoAdapter adapter, MediaFile mediaFile, int position)
    {
        this.adapter = adapter;
        this.indexItem = position;
    }

    @Override
    public final void onClick(View view)
    {
        // The listener is looked up on each tap; if it is null, the tap is ignored.
        VideoAdapter.VideoSelectionListener listener = adapter.selectionListener;

        if(listener != null)
        {
            listener.onItemClick(indexItem);
        }
    }


}
