/*
 * Wraps one private preference file: it reads a stored user id and writes an enable flag through
 * an editor created once in the constructor.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.SharedPreferences;

public final class KeyboardPrefs {

    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public KeyboardPrefs(Context context) {
        prefs = context.getSharedPreferences("keyboard_prefs", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public final String getUserId() {
        // Returns an empty string, not null, when the key was never written.
        return prefs.getString("user_idd", "");
    }

    public final void setEnabled(Boolean enabled) {
        editor.putBoolean("enable", enabled);
        editor.apply();
    }
}
