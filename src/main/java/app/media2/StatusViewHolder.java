/*
 * Caches the views of one grid cell for a RecyclerView adapter, looking each up once by id in the
 * constructor. It holds two sets of views, one for the status listing (thumbNails, checkBox,
 * checkedLayout, parentLayout) and one suffixed Save, so one holder class serves either layout.
 */
package app.media2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.TS.StatusSaverforWhatsapp.LorbeLix.R;

public final class StatusViewHolder extends RecyclerView.ViewHolder {

    public ImageView thumbNails, checkBox, thumbnailImage, playIcon, thumbNailSave, checkBoxSave;
    public RelativeLayout checkedLayout, checkedSaveLayout, parentLayout, parentSaveLayout;

    public StatusViewHolder(View itemView) {
        super(itemView);

        thumbNails = itemView.findViewById(R.id.thumb_nails);
        checkBox = itemView.findViewById(R.id.checkbox);
        thumbnailImage = itemView.findViewById(R.id.ivThumbnail);

        checkedLayout = itemView.findViewById(R.id.lyt_checked);
        parentLayout = itemView.findViewById(R.id.lyt_parent);

        // findViewById returns null for ids absent from the inflated layout, so fields of the set
        // not present in this layout stay null.
        parentSaveLayout = itemView.findViewById(R.id.lyt_parent_save);
        playIcon = itemView.findViewById(R.id.play_icon);
        thumbNailSave = itemView.findViewById(R.id.thumb_nails_save);
        checkedSaveLayout = itemView.findViewById(R.id.lyt_checked_save);
        checkBoxSave = itemView.findViewById(R.id.checkbox_save);
    }

}
