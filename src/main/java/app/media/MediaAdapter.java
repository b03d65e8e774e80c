/*
 * Shows the saved media list in a RecyclerView. Each row gets a circle-cropped thumbnail, a name,
 * a play icon unless the file is a ".jpg", and a menu whose kind depends on the item's type. The
 * adapter also owns the downloads database connection that the delete listeners use, plus a static
 * helper that deletes a file given its file URI. Row listeners hold the position from bind time,
 * change items directly and then notify this adapter.
 */
package app.media;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.BaseRequestOptions;

import com.TS.StatusSaverforWhatsapp.LorbeLix.R;

import java.io.File;
import java.net.URI;
import java.util.List;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import data.MediaItem;
import database.DownloadsDatabase;

public final class MediaAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Opened lazily in onCreateViewHolder and null until the first row is created; the delete
     * listeners only exist on created rows, so they find it open.
     */
    public DownloadsDatabase loader;
    /**
     * Backing list used as given; the delete confirm listeners remove entries from it by position.
     */
    public List<MediaItem> items;

    public MediaAdapter(Context context, List<MediaItem> list) {
        this.context = context;
        this.items = list;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    // fileUri is a "file://" URI string
    public static void deleteFile(String fileUri) {
        try {
            // File(URI) needs an absolute "file" URI; a plain path such as "/sdcard/a.jpg" throws,
            // and only the catch's log line is written.
            File file = new File(new URI(fileUri));
            Log.e("fullPath", fileUri);
            Log.e("getAbsolutePath", file.getAbsolutePath());
            // A missing file is logged and not treated as an error.
            if (file.exists()) {
                file.delete();
                Log.e("Appp", "file deleted successfully ");
            } else {
                Log.e("Appp", "file not exist");
            }
        } catch (Exception e) {
            Log.e("Appp", "Exception while deleting file " + e.getMessage());
        }
    }

    /**
     * Holds the views of one download_item row.
     */
    public final class MediaViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout childLayout;
        public ImageView menuButton;
        public TextView nameText;
        public ImageView playIcon;
        public ImageView thumbnail;

        public MediaViewHolder(View view) {
            super(view);
            this.childLayout = view.findViewById(R.id.rl_child);
            this.thumbnail = view.findViewById(R.id.iv_thumbnail);
            this.playIcon = view.findViewById(R.id.iv_play);
            this.nameText = view.findViewById(R.id.tv_name);
            this.menuButton = view.findViewById(R.id.iv_menu);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.download_item, recyclerView, false);
        MediaViewHolder mediaViewHolder = new MediaViewHolder(view);
        this.context.getSharedPreferences("keyboard_prefs", Context.MODE_PRIVATE).edit();
        // One connection serves every holder of the list.
        if (this.loader == null) {
            DownloadsDatabase database = new DownloadsDatabase(this.context);
            this.loader = database;
            database.open();
        }
        return mediaViewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint({"RecyclerView"}) final int position) {
        MediaViewHolder mediaViewHolder = (MediaViewHolder) viewHolder;
        // The item is also kept as the row view's tag.
        mediaViewHolder.itemView.setTag(this.items.get(position));
        final MediaItem mediaItem = this.items.get(position);
        BaseRequestOptions request = Glide.with(this.context).load(mediaItem.thumbnail);
        // CenterCrop runs before CircleCrop, so the thumbnail fills a square before it is cut to a
        // circle.
        Transformation[] transformations = {new CenterCrop(), new CircleCrop()};
        ((RequestBuilder) request.transform(new MultiTransformation<>(transformations))).into(mediaViewHolder.thumbnail);
        // Only a ".jpg" suffix hides the play icon. Any other suffix shows it.
        if (mediaItem.path.endsWith(".jpg")) {
            mediaViewHolder.playIcon.setVisibility(View.GONE);
        } else {
            mediaViewHolder.playIcon.setVisibility(View.VISIBLE);
        }
        mediaViewHolder.nameText.setText(mediaItem.name);
        // type must be non-null; "story" rows get StoryMenuClickListener and all other rows get
        // DownloadMenuClickListener.
        if (mediaItem.type.equals("story")) {

            // The position captured here stays fixed until this row is bound again.
            mediaViewHolder.menuButton.setOnClickListener(new StoryMenuClickListener(this, mediaViewHolder, mediaItem, position));
        } else {

            mediaViewHolder.menuButton.setOnClickListener(new DownloadMenuClickListener(this, mediaViewHolder, mediaItem, position));
        }
        // Tapping the row itself opens the item, whatever its type.
        mediaViewHolder.childLayout.setOnClickListener(new StoryOpenClickListener(this, mediaItem));
    }
}
