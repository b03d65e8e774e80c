/*
 * Keeps small state for the stories screens in two preference files. The default shared
 * preferences hold Gson JSON under "favouriteIds" and "addToFav", and saveInt writes plain ints
 * into the private "Zoomsta" file. Each save replaces the whole value under its key. apply()
 * updates the in-memory copy at once and writes to disk later.
 */
package data;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;

import app.data.StoryItem;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Preferences of the stories screens: the favourite user ids and users (Gson, default
 * preferences) and the counters of "Zoomsta".
 */
public final class StoriesPrefs {

    // null when no favourite was ever stored
    public static ArrayList<String> getFavouriteIds(Activity activity) {
        String json = PreferenceManager.getDefaultSharedPreferences(activity).getString("favouriteIds", null);
        return new Gson().fromJson(json, new TypeToken<ArrayList<String>>() {
        }.getType());
    }

    /**
     * The whole list is written again each time, so callers pass the full set, not just the
     * change.
     */
    public static void saveFavouriteIds(Activity activity, ArrayList<String> ids) {
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("favouriteIds", new Gson().toJson(ids)).apply();
    }

    /**
     * Same default file as the ids, under its own key "addToFav".
     */
    public static void saveFavourites(Activity activity, ArrayList<StoryItem> items) {
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("addToFav", new Gson().toJson(items)).apply();
    }

    /**
     * Goes to the "Zoomsta" file, apart from the default preferences the favourites use.
     */
    public static void saveInt(int value, Context context, String key) {
        context.getSharedPreferences("Zoomsta", Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }
}
