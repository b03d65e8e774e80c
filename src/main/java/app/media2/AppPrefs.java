/*
 * Holds app settings in two forms: static fields shared across the process for in-memory state
 * such as the status folder Uri, selected paths and the media list, and instance methods that read
 * and write booleans in the private SharedPreferences file "myPrefs".
 */
package app.media2;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public final class AppPrefs {

    /**
     * Editor reused by setNotificationEnabled; setAdsRemoved uses its own local editor instead.
     */
    public SharedPreferences.Editor editor;
    public static Uri folderUri;
    public static Uri documentUri;
    public static List<MediaFile> mediaFiles;
    public SharedPreferences prefs;
    public static String waPrefix = "WIFF", businessPrefix = "BIFF", gbPrefix = "GBIFF";
    public static ArrayList selectedPaths;
    public static ArrayList selectedFiles;
    public static boolean isAdAfterShareAllowed = false;
    public static boolean isTutorialFromStories = false;
    public static boolean isEnabled = true;
    public static String statusesPath = "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses";
    public static String WHATSAPP_PREF = "whatsapp";
    public static String savedValue;
    public static boolean isPaused = false;

    /**
     * Each instance opens the same "myPrefs" file, so values written through one instance are
     * visible through any other.
     */
    public AppPrefs(Context context) {
        prefs = context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
    }
    /**
     * Defaults to true when the key has never been written, as does isVibrationEnabled;
     * isAdsRemoved defaults to false.
     */
    public boolean isNotificationEnabled() {
        return prefs.getBoolean("isNotification", true);
    }

    /**
     * apply() writes to disk in the background but updates the in-memory value at once, so an
     * immediate read returns the new setting.
     */
    public void setNotificationEnabled(boolean isEnabled) {
        editor = prefs.edit();
        editor.putBoolean("isNotification",isEnabled);
        editor.apply();
    }

    public boolean isVibrationEnabled() {
        return prefs.getBoolean("isVibration", true);
    }

    public Boolean isAdsRemoved() {
        return prefs.getBoolean("ss_remove_ads", false);
    }

    public void setAdsRemoved(Boolean value) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean("ss_remove_ads", value);
        edit.apply();
    }
}
