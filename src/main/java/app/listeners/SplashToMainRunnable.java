/*
 * Leaves the splash screen by starting ThemesMainActivity through the application context and then
 * finishing ThemesSplashActivity.
 */
package app.listeners;

import android.content.Intent;

import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.ThemesMainActivity;
import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.ThemesSplashActivity;

public final class SplashToMainRunnable implements Runnable {
    public final ThemesSplashActivity activity;

    public SplashToMainRunnable(ThemesSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.startActivity(new Intent(this.activity.getApplicationContext(), ThemesMainActivity.class));
        // Finishing after the start removes the splash from the back stack, so Back from the main
        // screen does not return to it.
        this.activity.finish();
    }
}
