/*
 * Lists story accounts with a name, an avatar and a favourite heart, and supports search. The rows
 * come from items. The filter replaces items either with allStories itself or with copies of the
 * matching entries. On each bind, the item's favourite flag is checked against the saved favourite
 * ids to set the heart. A row tap opens StoriesOverviewFragment as a dialog for that user, and a
 * heart tap goes to FavouriteToggleListener. The activity must be an InstaLorbeLix, because
 * binding casts it to get the fragment manager.
 */
package app.media;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.data.AppConstants;
import app.data.StoryItem;
import app.lorbelix.StoriesOverviewFragment;
import data.StoriesPrefs;
import com.TS.StatusSaverforWhatsapp.LorbeLix.R;
import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.InstaStories.InstaLorbeLix;
import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.InstaStories.Models.BoldTextView;
import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.InstaStories.Models.RegularTextView;
import com.airbnb.lottie.LottieAnimationView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public final class StoryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    public Activity activity;
    /**
     * Unfiltered master list that callers fill. The filter reads it, and for an empty query it
     * hands this same list object to items.
     */
    public ArrayList<StoryItem> allStories = new ArrayList();
    public FragmentManager fragmentManager;
    /**
     * Rows shown right now. The list is typed Object, but bind casts every entry to StoryItem.
     */
    public List<Object> items = new ArrayList();

    /**
     * Click handler with an empty body, set on the avatar during bind.
     */
    public final class EmptyClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
        }
    }

    public final class StoryViewHolder extends RecyclerView.ViewHolder {
        public LottieAnimationView favouriteAnimation;
        public CircleImageView storyIcon;
        public LinearLayout storyObject;
        public RegularTextView realName;
        public BoldTextView userName;

        public StoryViewHolder(View view) {
            super(view);
            storyIcon = view.findViewById(R.id.story_icon);
            userName = view.findViewById(R.id.user_name);
            realName = view.findViewById(R.id.real_name);
            storyObject = view.findViewById(R.id.story_object);
            favouriteAnimation = view.findViewById(R.id.favourite);
        }
    }

    /**
     * Sets the heart's progress straight to 0, so the row shows it unfilled.
     */
    public static void resetProgress(StoryViewHolder holder) {
        ValueAnimator reverseAnimator = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
        reverseAnimator.setDuration(500);
        reverseAnimator.addUpdateListener(new FavouriteResetUpdateListener(holder));
        holder.favouriteAnimation.setProgress(0);
    }

    /**
     * Plays the fill over 500 ms, but only when the heart's progress is exactly 0. A heart that is
     * already partly or fully filled is not restarted.
     */
    public static void startProgressAnimation(StoryViewHolder holder) {
        ValueAnimator progressAnimator = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
        progressAnimator.setDuration(500).addUpdateListener(new FavouriteFillUpdateListener(holder));
        if (holder.favouriteAnimation.getProgress() == 0.0f) {
            progressAnimator.start();
        }
    }

    public StoryListAdapter(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint({"StaticFieldLeak"})
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final StoryViewHolder holder = (StoryViewHolder) viewHolder;
        final StoryItem item = (StoryItem) this.items.get(position);
        // The activity must be an InstaLorbeLix or this cast throws ClassCastException. The
        // manager is fetched again on every bind.
        this.fragmentManager = ((InstaLorbeLix) activity).getSupportFragmentManager();
        holder.storyObject.setVisibility(View.VISIBLE);
        holder.realName.setText(item.realName);
        holder.userName.setText(item.username);
        // Example: the flag is true but the user's id is no longer among the saved favourites. The
        // heart is cleared and the flag is set to false on the shared item, so later binds and
        // filter copies see false.
        if (item.isFavourite) {
            // A null result is handled the same way as the id being absent.
            ArrayList favourites = StoriesPrefs.getFavouriteIds(this.activity);
            if (favourites == null || !favourites.contains(item.userId)) {
                resetProgress(holder);
                item.isFavourite = false;
            } else {
                startProgressAnimation(holder);
            }
        } else {
            resetProgress(holder);
        }
        com.bumptech.glide.Glide.with(this.activity).load(item.iconUrl).thumbnail(0.2f).into(holder.storyIcon);
        // Replaces any earlier avatar listener with one that does nothing.
        holder.storyIcon.setOnClickListener(new EmptyClickListener());
        holder.storyObject.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int clickCount = activity.getSharedPreferences("Zoomsta", Context.MODE_PRIVATE).getInt("clickCount", 0);
                StoriesOverviewFragment overviewFragment = new StoriesOverviewFragment();
                Bundle args = new Bundle();
                args.putString("username", item.username);
                // Also written to the static AppConstants.selectedUsername, so the last tapped
                // user is kept outside the fragment's arguments.
                AppConstants.selectedUsername = item.username;
                args.putString("user_id", item.userId);
                overviewFragment.setArguments(args);
                // This is the manager saved by the most recent bind of any row.
                FragmentManager manager = fragmentManager;
                // Shows the overview as a dialog: marks it as shown and adds it in a new transaction
                overviewFragment.show(manager, "Story Overview");
            }
        });
        // A new toggle listener is built on each bind with this row's item and holder.
        holder.favouriteAnimation.setOnClickListener(new FavouriteToggleListener(this, item, holder));
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Bind casts every row to StoryItem, and onCreateViewHolder ignores the returned type.
        if (this.items.get(position) instanceof StoryItem) {
            return 2;
        }
        return 1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        return new StoryViewHolder(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.story_list_object, recyclerView, false));
    }

    @Override
    public final Filter getFilter() {
        return new Filter() {
            @Override
            public final FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                ArrayList FilteredArrList = new ArrayList();
                // For a null or empty query, the result is allStories itself, uncopied, along with
                // its size.
                if (constraint == null || constraint.length() == 0) {
                    results.count = allStories.size();
                    results.values = allStories;
                } else {
                    // The query is lowercased once. An item matches if its lowercased username
                    // starts with the query, or otherwise if its realName does. Example: "Jo"
                    // becomes "jo", which matches username "john_d" or realName "Joan Lee" but not
                    // "mojo". The two checks are else-if, so each item is added at most once.
                    String query = constraint.toString().toLowerCase();
                    for (int i = 0; i < allStories.size(); i++) {
                        StoryItem copy;
                        if (allStories.get(i).username.toLowerCase().startsWith(query.toString())) {
                            // Each match is a fresh copy of six fields, so flag changes made on
                            // filtered rows during bind do not reach allStories.
                            copy = new StoryItem();
                            copy.isFavourite = allStories.get(i).isFavourite;
                            copy.extra = allStories.get(i).extra;
                            copy.iconUrl = allStories.get(i).iconUrl;
                            copy.realName = allStories.get(i).realName;
                            copy.username = allStories.get(i).username;
                            copy.userId = allStories.get(i).userId;
                            FilteredArrList.add(copy);
                        } else if (allStories.get(i).realName.toLowerCase().startsWith(query)) {
                            copy = new StoryItem();
                            copy.isFavourite = allStories.get(i).isFavourite;
                            copy.extra = allStories.get(i).extra;
                            copy.iconUrl = allStories.get(i).iconUrl;
                            copy.realName = allStories.get(i).realName;
                            copy.username = allStories.get(i).username;
                            copy.userId = allStories.get(i).userId;
                            FilteredArrList.add(copy);
                        }
                    }
                    results.count = FilteredArrList.size();
                    results.values = FilteredArrList;
                }
                return results;
            }

            @Override
            public final void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the main thread. It swaps items for the result list and redraws every
                // row.
                StoryListAdapter.this.items = (List) results.values;
                StoryListAdapter.this.notifyDataSetChanged();
            }
        };
    }
}
