/*
 * Handles a click in one of two ways chosen by kind. With 0, the target is treated as a
 * StatusPreviewFragment and its activity's back press is triggered. With any other value, the
 * target is treated as a ThemesMainActivity, which starts ThemesWappWebActivity.
 */
package app.lorbelix;

import android.content.Intent;
import android.view.View;

import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.ThemesMainActivity;
import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.ThemesWappWebActivity;

public final class ThemeClickListener implements View.OnClickListener{
    public final Object target;
    public final int kind;

    public ThemeClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                // The back press is skipped when getActivity() returns null.
                if (((StatusPreviewFragment) target).getActivity() != null) {
                    ((StatusPreviewFragment) target).getActivity().onBackPressed();
                }
                return;
             }
            // The new activity is started from the application context.
            default: {
                ((ThemesMainActivity) target).startActivity(new Intent(((ThemesMainActivity) target).getApplicationContext(), ThemesWappWebActivity.class));
                return;
            }
        }
    }
}
