/*
 * Binds MediaFile entries to video rows from item_layout_vids, with a position-keyed multi-select.
 * Each bind attaches VideoClickListener and VideoLongClickListener, which pass the row position to
 * selectionListener. toggleSelection flips that position in selectedItems and requests a rebind,
 * and the rebind redraws the checkbox state.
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

public final class VideoAdapter extends RecyclerView.Adapter
{
    /**
     * Must be non-null, because getItemCount and onBindViewHolder use it without a null check.
     */
    public final List<MediaFile> items;

    /**
     * Holds selected positions only, each mapped to true. Deselecting removes the key, so size()
     * is the count.
     */
    public SparseBooleanArray selectedItems;

    public Context context;

    public VideoSelectionListener selectionListener = null;

    /**
     * The last toggled position; it is reset to -1 when that row is rebound.
     */
    public int selectedPosition = -1;
    public interface VideoSelectionListener
    {
        void onItemClick(int pos);
        void onItemLongClick(int pos);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType)
    {
        context = parent.getContext();

        /*#############
          item_layout_vids.xml
         ######################*/
        View itemView = LayoutInflater.from(context)
                       .inflate(R.layout.item_layout_vids, parent, false);

        return new StatusViewHolder(itemView);
    }


    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        StatusViewHolder statusHolder = (StatusViewHolder) holder;

        // pos must be within the list, or get throws IndexOutOfBoundsException.
        final MediaFile mediaFile = items.get(pos);

        statusHolder.parentLayout.setActivated(selectedItems.get(pos, false));
        statusHolder.parentLayout.setOnClickListener(new VideoClickListener(this, mediaFile, pos));
        statusHolder.parentLayout.setOnLongClickListener(new VideoLongClickListener(this, mediaFile, pos));

        // The thumbnail load is gated on file and a known context but uses url as its source.
        // Glide center-crops it into thumbNails.
        if (mediaFile.file != null && context != null)
        {
            /*###########
                Glide
            #######################*/
            com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(context);

            com.bumptech.glide.request.BaseRequestOptions requestBuilder = requestManager.load(mediaFile.url);

            com.bumptech.glide.RequestBuilder transformed = (com.bumptech.glide.RequestBuilder) requestBuilder.centerCrop();

            transformed.into(statusHolder.thumbNails);
        }//if block end.

        // Recycled rows keep their old state, so both branches set the overlay visibility and
        // checkbox image explicitly.
        if (selectedItems.get(pos, false)) {
            statusHolder.checkedLayout.setVisibility(View.VISIBLE);
            statusHolder.checkBox.setImageResource(R.drawable.chk_pic);

            if (selectedPosition == pos) {
                selectedPosition = -1;
            }
        } else {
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
        return items.size();
    }

    public final int getSelectedCount()
    {
        return selectedItems.size();
    }

    public final ArrayList getSelectedItems()
    {
        // Example: selections at 4 and 1 return [1, 4], since SparseBooleanArray orders its keys
        // ascending.
        ArrayList<Integer> selectedItems = new ArrayList(this.selectedItems.size());

        int index = 0;
        for (int len = this.selectedItems.size();index < len;++index)
        {
            selectedItems.add(this.selectedItems.keyAt(index));
        }

        return selectedItems;
    }

    public final void toggleSelection(int pos)
    {
        selectedPosition = pos;

        if (selectedItems.get(pos, false))
        {
            selectedItems.delete(pos);
        } else {
            selectedItems.put(pos, true);
        }

        // The rebind this schedules is what redraws the row and clears selectedPosition.
        notifyItemChanged(pos);
    }


    /**
     * Keeps the caller's list by reference, so later changes to it show up once the caller
     * notifies the adapter.
     */
    public VideoAdapter(List list) {
        items = list;
        selectedItems = new SparseBooleanArray();
    }


}//class End.
