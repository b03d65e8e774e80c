/*
 * Click handler that opens the WappDirectChat screen from ThemesMainActivity.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.ThemesMainActivity;
import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.WappDirectChat;

public final class OpenWappDirectChatListener implements View.OnClickListener {
    public final ThemesMainActivity activity;

    public OpenWappDirectChatListener(ThemesMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Starting from the activity rather than the application context keeps the new screen in
        // the current task without FLAG_ACTIVITY_NEW_TASK.
        Context context = this.activity;
        context.startActivity(new Intent(context.getApplicationContext(), WappDirectChat.class));
    }
}
