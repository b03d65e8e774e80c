/*
 * Binds MediaFile entries to image rows from images_status_item, with a position-keyed
 * multi-select. onBindViewHolder attaches ItemClickListener and ItemLongClickListener, which
 * report the position to selectionListener. toggleSelection flips the position in selectedItems
 * and requests a rebind, and the rebind draws the checked or unchecked state. getSelectedItems and
 * getSelectedCount read that same array.
 */
package app.gallery.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.media2.MediaFile;
import app.media2.StatusViewHolder;

import com.TS.StatusSaverforWhatsapp.LorbeLix.R;

import java.util.ArrayList;
import java.util.List;

/* pictures adapter */
public final class ImageStatusAdapter extends RecyclerView.Adapter
{
    public final List<MediaFile> items;

    /**
     * Only selected positions are stored, each as true. Deselecting deletes the key, so size()
     * equals the number selected.
     */
    public final SparseBooleanArray selectedItems;

    /**
     * Set when the first row is created; thumbnails are skipped while it is null.
     */
    public Context context;

    public ImageSelectionListener selectionListener = null;

    /**
     * Holds the last toggled position until that row is rebound, then returns to -1.
     */
    public int selectedPosition = -1;

    public interface ImageSelectionListener
    {
        public void onItemClick(int position);

        public void onItemLongClick(int position);
    }

    /*######################
         class-constructor
      ###################*/
    public ImageStatusAdapter(final List list)
    {
        items = list;
        selectedItems = new SparseBooleanArray();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType)
    {
        context = parent.getContext();

        return new StatusViewHolder(LayoutInflater
                          .from(context)
                          .inflate(R.layout.images_status_item,parent, false));

    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int pos)
    {
        StatusViewHolder statusHolder = (StatusViewHolder) holder;

        // pos must be within the list; an out-of-range pos makes get throw
        // IndexOutOfBoundsException.
        MediaFile mediaFile = items.get(pos);

        statusHolder.parentLayout.setActivated(selectedItems.get(pos,false));

        statusHolder.parentLayout.setOnClickListener(new ItemClickListener(this, pos));

        statusHolder.parentLayout.setOnLongClickListener(new ItemLongClickListener(this, pos));

        // The load is gated on file, but its source is url.
        if (mediaFile.file != null && context != null)
        {
            try
            {
                com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions();


                com.bumptech.glide.RequestManager glide = com.bumptech.glide.Glide.with(context);

                // Locks on the RequestManager returned for this context while replacing its
                // default options with an empty RequestOptions. This happens again on every bind.
                synchronized (glide)
                {
                    glide.setDefaultRequestOptions(requestOptions);
                }

                com.bumptech.glide.request.BaseRequestOptions request = glide.load(mediaFile.url);

                ((com.bumptech.glide.RequestBuilder) request.centerCrop()).into(statusHolder.thumbnailImage);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        // Because rows are recycled, both branches set the overlay and checkbox explicitly. Both
        // also clear selectedPosition once the last toggled row is redrawn.
        if (selectedItems.get(pos, false))
        {
            statusHolder.checkedLayout.setVisibility(View.VISIBLE);
            statusHolder.checkBox.setImageResource(R.drawable.chk_pic);

            if (selectedPosition == pos) {
                selectedPosition = -1;
            }
        }
        else
        {
            statusHolder.checkedLayout.setVisibility(View.GONE);
            statusHolder.checkBox.setImageResource(R.drawable.uncheck_img);

            if (selectedPosition == pos) {
                selectedPosition = -1;
            }
        }

    }//onBindViewHolder method end.

    @Override
    public final int getItemCount()
    {
        // A null or empty list gives zero rows.
        if (items == null || items.size() <= 0) {
            return 0;
        }

        return items.size();
    }

    public final int getSelectedCount()
    {
        if (selectedItems == null || selectedItems.size() <= 0) {
            return 0;
        }

        return selectedItems.size();
    }

    public final ArrayList getSelectedItems()
    {
        // Example: selections at positions 7 and 3 come back as [3, 7], since SparseBooleanArray
        // keeps its keys in ascending order.
        ArrayList<Integer> selectedItems = new ArrayList<>(this.selectedItems.size());

        int index = 0;

        int len = this.selectedItems.size();

        while (index < len)
        {
            selectedItems.add(this.selectedItems.keyAt(index));
            ++index;
        }

        return selectedItems;
    }

    public final void toggleSelection(int pos)
    {
        // Any exception, such as one from notifyItemChanged while RecyclerView is computing a
        // layout, is printed, and the selection change already made stays.
        try
        {
            selectedPosition = pos;
            if (selectedItems.get(pos, false))
            {
                selectedItems.delete(pos);
            } else
            {
                selectedItems.put(pos, true);
            }
            notifyItemChanged(pos);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
