package app.media;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

import data.ClickCountHelper;
import app.data.StoryItem;

/**
 * Toggles the item's favourite flag and keeps two stores in step: the id list from
 * ClickCountHelper and the item list under "addToFav" in the default shared preferences.
 */
public final class FavouriteToggleListener implements View.OnClickListener {
    public final StoryListAdapter adapter;
    public final StoryItem item;
    public final StoryListAdapter.StoryViewHolder holder;

    public FavouriteToggleListener(StoryListAdapter storyListAdapter, StoryItem storyItem, StoryListAdapter.StoryViewHolder storyViewHolder) {
        this.adapter = storyListAdapter;
        this.item = storyItem;
        this.holder = storyViewHolder;
    }

    @Override 
    public final void onClick(View view) {
        Activity activity;
        StringBuilder sb;
        String str;
        StoryListAdapter storyListAdapter = this.adapter;
        final StoryItem storyItem = this.item;
        final StoryListAdapter.StoryViewHolder storyViewHolder = this.holder;
        storyListAdapter.getClass();
        if (!storyItem.isFavourite) {
            Activity activity2 = storyListAdapter.activity;
            String str2 = storyItem.userId;
            ArrayList<String> favouriteIds = ClickCountHelper.getFavouriteIds(activity2);
            // When no id list is stored yet, the new id starts an empty list.
            ArrayList<String> arrayList = favouriteIds == null ? new ArrayList<>() : favouriteIds;
            arrayList.add(str2);
            ClickCountHelper.saveFavouriteIds(activity2, arrayList);
            storyItem.isFavourite = Boolean.TRUE;
            Activity activity3 = storyListAdapter.activity;
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity3);
            // A missing "addToFav" string yields a null array, which is treated as an empty list.
            StoryItem[] storyItemArr = (StoryItem[]) new com.google.gson.Gson().fromJson(sharedPreferences.getString("addToFav", null), StoryItem[].class);
            ArrayList<StoryItem> list = new ArrayList<>();
            for (int i = 0; storyItemArr != null && i < storyItemArr.length; i++) {
                list.add(storyItemArr[i]);
            }
            // The item is appended with no duplicate check. This branch runs only while the item's
            // flag is false.
            list.add(storyItem);
            // The stored list is first cleared, then written again with the full list.
            ClickCountHelper.saveFavourites(activity3, new ArrayList<>());
            ClickCountHelper.saveFavourites(activity3, list);
            StoryListAdapter.startProgressAnimation(storyViewHolder);
            activity = storyListAdapter.activity;
            sb = new StringBuilder();
            sb.append(storyItem.username);
            str = " added to favourites";
        } else {
            storyItem.isFavourite = Boolean.FALSE;
            Activity activity4 = storyListAdapter.activity;
            String str3 = storyItem.userId;
            ArrayList<String> savedIds = ClickCountHelper.getFavouriteIds(activity4);
            // ArrayList.remove(Object) drops only the first matching id.
            savedIds.remove(str3);
            ClickCountHelper.saveFavouriteIds(activity4, savedIds);
            Activity activity5 = storyListAdapter.activity;
            SharedPreferences sharedPreferences2 = PreferenceManager.getDefaultSharedPreferences(activity5);
            StoryItem[] storyItemArr2 = (StoryItem[]) new com.google.gson.Gson().fromJson(sharedPreferences2.getString("addToFav", null), StoryItem[].class);
            ArrayList<StoryItem> list2 = new ArrayList<>();
            for (int i2 = 0; storyItemArr2 != null && i2 < storyItemArr2.length; i2++) {
                // Stored items are dropped by a case-insensitive id match, so every copy with that
                // id goes.
                if (!storyItemArr2[i2].userId.equalsIgnoreCase(storyItem.userId)) {
                    list2.add(storyItemArr2[i2]);
                }
            }
            ClickCountHelper.saveFavourites(activity5, new ArrayList<>());
            ClickCountHelper.saveFavourites(activity5, list2);
            ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);

            animator.setDuration(500L);
            animator.addUpdateListener(new FavouriteRemoveUpdateListener(storyViewHolder));
            // Puts the favourite animation back at its start unless it is already there.
            if (storyViewHolder.favouriteAnimation.getProgress() != 0.0f) {
                storyViewHolder.favouriteAnimation.setProgress(0.0f);
            }
            activity = storyListAdapter.activity;
            sb = new StringBuilder();
            sb.append(storyItem.username);
            str = " removed from favourites";
        }
        // Both branches end here with a short toast: the item name plus the added or removed
        // suffix.
        sb.append(str);
        Toast.makeText(activity, sb.toString(), Toast.LENGTH_SHORT).show();
    }
}
