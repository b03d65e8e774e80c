package app.listeners;

import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.WappActivity;
import com.google.android.material.tabs.TabLayout;

/**
 * Keeps activity.viewPager in step with the selected tab. Only b acts; a and c do nothing.
 */
public final class WappTabListener implements TabLayout.d_2 {
    public final WappActivity activity;

    public WappTabListener(WappActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void b(TabLayout.g_2 tab) {
        try {
            // Errors from the page change are printed and ignored.
            activity.viewPager.setCurrentItem(tab.d);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void c() {
    }
}
