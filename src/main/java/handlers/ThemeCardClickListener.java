/*
 * One listener class serves the cards by kind; only kind 1 is handled, so a click with any other
 * kind does nothing.
 */
package handlers;

import android.content.Intent;
import android.view.View;

import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.GBWappActivity;
import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.ThemesMainActivity;

/**
 * Card click on the main screen. Kind 1 is the GB WhatsApp card and opens GBWappActivity.
 */
public final class ThemeCardClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ThemeCardClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 1) {
            // Assumes the target is a ThemesMainActivity whenever kind is 1; any other object
            // throws ClassCastException on the click.
            ThemesMainActivity activity = (ThemesMainActivity) target;
            activity.startActivity(new Intent(activity.getApplicationContext(), GBWappActivity.class));
        }
    }
}
