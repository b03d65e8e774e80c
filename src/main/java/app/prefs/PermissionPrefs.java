/*
 * Wraps the private "permission_prefs" file and one editor opened in the constructor. Writes
 * through editor reach preferences only after apply or commit.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds the "permission_key" flag that records a granted statuses folder. The editor is made here,
 * so callers put and apply without calling edit().
 */
public final class PermissionPrefs {

    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public PermissionPrefs(Context context) {
        preferences = context.getSharedPreferences("permission_prefs", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }
}
