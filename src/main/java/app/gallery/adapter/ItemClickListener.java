package app.gallery.adapter;

import android.view.View;

import app.media2.MediaFile;

import java.util.ArrayList;

/**
 * Bound to one adapter position. A click forwards that position to the adapter's selection
 * listener and does nothing while none is set.
 */
public final class ItemClickListener implements View.OnClickListener
{
    public final ImageStatusAdapter adapter;
    /*item position*/
    public final int indexItem;


    public ItemClickListener(ImageStatusAdapter adp, int i)
    {
        adapter = adp;
        indexItem = i;
    }

    @Override
    public final void onClick(View view)
    {
        ImageStatusAdapter.ImageSelectionListener imgSl = adapter.selectionListener;
        if (imgSl != null)
        {
            ArrayList<MediaFile> items = (ArrayList) adapter.items;
            imgSl.onItemClick(indexItem);
        }

    }


}
