/*
 * Binds a list of MediaFile entries to grid rows inflated from item_gallery_files, with
 * multi-select tracked by position. Each bind attaches fresh click and long-click listeners that
 * forward the row position to selectionListener. toggleSelection flips a position's entry in
 * selectedItems and asks RecyclerView to rebind that row, which redraws its checked overlay.
 * getSelectedItems and getSelectedCount read the same sparse array, so callers get positions, not
 * files.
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

public  final class GalleryAdapter extends RecyclerView.Adapter
{
    public final List<MediaFile> items;

    /**
     * Holds only selected positions, each mapped to true. Unselecting deletes the key rather than
     * storing false, so size() is the selection count.
     */
    public SparseBooleanArray selectedItems;

    /**
     * Taken from the parent in onCreateViewHolder. It stays null until the first row is created,
     * and bind skips the play icon and thumbnail while it is null.
     */
    public Context context;

    /**
     * While null, taps and long presses on rows are ignored.
     */
    public GallerySelectionListener selectionListener = null;

    /**
     * Set by toggleSelection to the toggled position, and reset to -1 when that row is next bound.
     */
    public int selectedPosition = -1;

    public interface GallerySelectionListener
    {
        void onItemClick(int pos);
        void onItemLongClick(int pos);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        context = parent.getContext();

        /*############
          item_gallery_files.xml
        #######################*/
        View itemView = LayoutInflater.from(context)
                        .inflate(R.layout.item_gallery_files, parent, false);

        return new StatusViewHolder(itemView);

    }


    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int pos)
    {
        StatusViewHolder savedStatusViewHolder = (StatusViewHolder) holder;

        try {
            // Positions past the end of the list bind nothing, leaving the row's previous content.
            // Any exception while binding is printed, and the row stays partly bound.
            if (items != null && items.size() > pos)
            {

                final MediaFile savedFile = items.get(pos);
                savedStatusViewHolder.parentSaveLayout.setActivated(selectedItems.get(pos, false));

                savedStatusViewHolder.parentSaveLayout.setOnClickListener(new GalleryClickListener(this, savedFile, pos));

                savedStatusViewHolder.parentSaveLayout.setOnLongClickListener(new GalleryLongClickListener(this, savedFile, pos));
                try {
                    // A recycled row may still show the icon of the video it held before.
                    savedStatusViewHolder.playIcon.setVisibility(View.GONE);
                    // Only paths ending in lowercase ".mp4" show the play icon; ".MP4" does not.
                    if (savedFile.file != null) {
                        String path = savedFile.file.getAbsolutePath();

                        if (context != null && path.endsWith(".mp4")) {
                            savedStatusViewHolder.playIcon.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Both branches clear selectedPosition once its row is rebound, which follows
                // toggleSelection's notifyItemChanged.
                if (selectedItems.get(pos, false)) {

                    savedStatusViewHolder.checkedSaveLayout.setVisibility(View.VISIBLE);
                    savedStatusViewHolder.checkBoxSave.setImageResource(R.drawable.chk_pic);

                    if (selectedPosition == pos) {
                        selectedPosition = -1;
                    }
                } else {
                    savedStatusViewHolder.checkedSaveLayout.setVisibility(View.GONE);

                    if (selectedPosition == pos) {
                        selectedPosition = -1;
                    }
                }
                try {
                    // Glide loads the File itself, center-cropped into the thumbnail. A failure
                    // here is printed and leaves the rest of the row bound.
                    if (savedFile.file != null && context != null) {
                        com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(context);

                        // load the file as a drawable
                        com.bumptech.glide.request.BaseRequestOptions requestBuilder = requestManager.asDrawable().load(savedFile.file);

                        com.bumptech.glide.RequestBuilder transformed = (com.bumptech.glide.RequestBuilder) requestBuilder.centerCrop();

                        transformed.into(savedStatusViewHolder.thumbNailSave);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }//onBindViewHolder method end.


    public GalleryAdapter(ArrayList list)
    {
        items = list;
        selectedItems = new SparseBooleanArray();
    }


    @Override
    public int getItemCount()
    {
        // A null list counts as zero rows.
        if (items != null && items.size() > 0)
        {
            return items.size();
        }

        return 0;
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
        // Keys come back in ascending order because SparseBooleanArray keeps them sorted. For
        // example, toggling 5 and then 2 gives [2, 5].
        ArrayList<Integer> positions = new ArrayList(selectedItems.size());

        int currentIndex = 0;
        for (int len = selectedItems.size();currentIndex < len; currentIndex++)
        {
            positions.add(selectedItems.keyAt(currentIndex));
        }

        return positions;
    }

    public final void toggleSelection(int pos)
    {
        // The notifyItemChanged below triggers a rebind of pos, which is where the checked overlay
        // and selectedPosition are updated.
        selectedPosition = pos;
        if (selectedItems.get(pos, false))
        {
            selectedItems.delete(pos);
        }
        else
        {
            selectedItems.put(pos, true);
        }

        notifyItemChanged(pos);
    }


}//class End.
