/*
 * Forwards a tap on an ImageStatusAdapter row to that adapter's selectionListener, with the
 * position captured at bind time.
 */
package app.gallery.adapter;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener
{
    public final ImageStatusAdapter adapter;
    /*item position*/
    public final int indexItem;


    public ItemClickListener(ImageStatusAdapter adp, int position)
    {
        adapter = adp;
        indexItem = position;
    }

    @Override
    public final void onClick(View view)
    {
        // The listener is read at tap time; with no listener the tap does nothing.
        ImageStatusAdapter.ImageSelectionListener listener = adapter.selectionListener;
        if (listener != null)
        {
            listener.onItemClick(indexItem);
        }

    }


}
