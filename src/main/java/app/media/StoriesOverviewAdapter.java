/*
 * Shows a grid of story media thumbnails from mediaUrls and opens MyViewStoryActivity when one is
 * tapped. Each bind loads the thumbnail with Glide and shows a play icon unless the URL ends in
 * ".jpg". It also attaches a click handler that sends storyUrls and the bound position to the
 * viewer. Callers fill or replace the two public lists directly.
 */
package app.media;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.TS.StatusSaverforWhatsapp.LorbeLix.R;
import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.InstaStories.Models.SquareLayout;
import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.InstaStories.MyViewStoryActivity;

import java.util.ArrayList;

public final class StoriesOverviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Source of the rows. Its size is the item count, and each entry is loaded as a thumbnail URL.
     */
    public ArrayList<String> mediaUrls = new ArrayList<>();
    public Context context;
    /**
     * List handed to the viewer on a tap. The bound position is sent with it, so the viewer reads
     * that index of storyUrls, not of mediaUrls.
     */
    public ArrayList<String> storyUrls = new ArrayList<>();

    public final class OverviewViewHolder extends RecyclerView.ViewHolder {
        public ImageView mediaHolder;
        public ImageView playIcon;
        public SquareLayout selectLayout;

        public OverviewViewHolder(View itemView) {
            super(itemView);
            mediaHolder = itemView.findViewById(R.id.overview_media_holder);
            playIcon = itemView.findViewById(R.id.iv_play);
            selectLayout = itemView.findViewById(R.id.select_stories_overview_item);
        }
    }

    public StoriesOverviewAdapter(FragmentActivity context) {
        this.context = context;
    }

    @Override
    @SuppressLint("RecyclerView")
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        OverviewViewHolder viewHolder = (OverviewViewHolder) holder;
        // Marks the holder as not recyclable, so RecyclerView does not rebind it to another
        // position.
        viewHolder.setIsRecyclable(false);
        String url = mediaUrls.get(position);
        // Example: "x/photo.jpg" hides the play icon and loads "x/photo" with the last four
        // characters cut off, while "x/clip.mp4" keeps its suffix and shows the icon.
        if (url.endsWith(".jpg")) {
            viewHolder.playIcon.setVisibility(View.GONE);
            url = url.substring(0, url.length() - 4);
        } else {
            viewHolder.playIcon.setVisibility(View.VISIBLE);
        }
        // thumbnail(0.2f) first shows a preview at 20% of full size while the full image loads.
        com.bumptech.glide.Glide.with(context).load(url).thumbnail(0.2f).into(viewHolder.mediaHolder);
        viewHolder.selectLayout.setVisibility(View.VISIBLE);
        viewHolder.selectLayout.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MyViewStoryActivity.class);
                intent.putExtra("isFromNet", true);
                intent.putStringArrayListExtra("urls", storyUrls);
                // position is the final parameter captured at bind time, so it stays correct only
                // while the row is not moved without a rebind.
                intent.putExtra("pos", position);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public final int getItemCount() {
        return mediaUrls.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Every entry is a String, so every row gets type 2. onCreateViewHolder ignores the type
        // anyway.
        if (mediaUrls.get(position) instanceof String) {
            return 2;
        }
        return 1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OverviewViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.stories_overview_object, parent, false));
    }
}
