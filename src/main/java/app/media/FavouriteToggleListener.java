/*
 * Flips a story's favourite state on each click and saves the result in two stores through
 * StoriesPrefs, then shows a toast naming the user. Adding appends the user id and the whole item.
 * Removing drops the id and every stored item with that user id. Both lists are read, changed and
 * written back in full on each click.
 */
package app.media;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

import data.StoriesPrefs;
import app.data.StoryItem;

/**
 * Toggles the item's favourite flag and keeps two stores in step: the id list from
 * StoriesPrefs and the item list under "addToFav" in the default shared preferences.
 */
public final class FavouriteToggleListener implements View.OnClickListener {
    public final StoryListAdapter adapter;
    public final StoryItem item;
    public final StoryListAdapter.StoryViewHolder holder;

    public FavouriteToggleListener(StoryListAdapter adapter, StoryItem item, StoryListAdapter.StoryViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override 
    public final void onClick(View view) {
        Activity activity;
        StringBuilder message;
        String suffix;
        StoryListAdapter storyListAdapter = this.adapter;
        final StoryItem storyItem = this.item;
        final StoryListAdapter.StoryViewHolder storyViewHolder = this.holder;
        // The in-memory isFavourite flag picks the branch, so a second click on the same item
        // undoes the first.
        if (!storyItem.isFavourite) {
            Activity idsActivity = storyListAdapter.activity;
            String userId = storyItem.userId;
            ArrayList<String> favouriteIds = StoriesPrefs.getFavouriteIds(idsActivity);
            // A null id list means nothing has been saved yet, so an empty list is started.
            ArrayList<String> ids = favouriteIds == null ? new ArrayList<>() : favouriteIds;
            // The id is appended without checking whether it is already in the list.
            ids.add(userId);
            StoriesPrefs.saveFavouriteIds(idsActivity, ids);
            storyItem.isFavourite = Boolean.TRUE;
            Activity favouritesActivity = storyListAdapter.activity;
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(favouritesActivity);
            // A missing "addToFav" key gives a null string, which Gson turns into a null array;
            // the loop below then adds nothing before the new item is appended.
            StoryItem[] storedItems = new com.google.gson.Gson().fromJson(sharedPreferences.getString("addToFav", null), StoryItem[].class);
            ArrayList<StoryItem> favourites = new ArrayList<>();
            for (int i = 0; storedItems != null && i < storedItems.length; i++) {
                favourites.add(storedItems[i]);
            }
            favourites.add(storyItem);
            // The item list is first written as empty and then written again with the full rebuilt
            // list.
            StoriesPrefs.saveFavourites(favouritesActivity, new ArrayList<>());
            StoriesPrefs.saveFavourites(favouritesActivity, favourites);
            // Only the add path plays the holder's animation, through the adapter's static helper.
            StoryListAdapter.startProgressAnimation(storyViewHolder);
            activity = storyListAdapter.activity;
            message = new StringBuilder();
            message.append(storyItem.username);
            suffix = " added to favourites";
        } else {
            storyItem.isFavourite = Boolean.FALSE;
            Activity idsActivity = storyListAdapter.activity;
            String userId = storyItem.userId;
            ArrayList<String> savedIds = StoriesPrefs.getFavouriteIds(idsActivity);
            // ArrayList.remove(Object) drops only the first matching id.
            savedIds.remove(userId);
            StoriesPrefs.saveFavouriteIds(idsActivity, savedIds);
            Activity favouritesActivity = storyListAdapter.activity;
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(favouritesActivity);
            StoryItem[] storedItems = new com.google.gson.Gson().fromJson(sharedPreferences.getString("addToFav", null), StoryItem[].class);
            ArrayList<StoryItem> favourites = new ArrayList<>();
            for (int i = 0; storedItems != null && i < storedItems.length; i++) {
                // Matching ignores case, so every stored item for this user is dropped, repeats
                // included; e.g. stored ids "A", "b", "a" with item id "a" keep only "b".
                if (!storedItems[i].userId.equalsIgnoreCase(storyItem.userId)) {
                    favourites.add(storedItems[i]);
                }
            }
            StoriesPrefs.saveFavourites(favouritesActivity, new ArrayList<>());
            StoriesPrefs.saveFavourites(favouritesActivity, favourites);
            ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);

            animator.setDuration(500L);
            animator.addUpdateListener(new FavouriteRemoveUpdateListener(storyViewHolder));
            // A non-zero progress is reset so the favourite animation shows its off state.
            if (storyViewHolder.favouriteAnimation.getProgress() != 0.0f) {
                storyViewHolder.favouriteAnimation.setProgress(0.0f);
            }
            activity = storyListAdapter.activity;
            message = new StringBuilder();
            message.append(storyItem.username);
            suffix = " removed from favourites";
        }
        // Both branches set activity, message and suffix, so the toast reads, e.g., "<username>
        // removed from favourites".
        message.append(suffix);
        Toast.makeText(activity, message.toString(), Toast.LENGTH_SHORT).show();
    }
}
