package app.listeners;

import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.WappActivity;
import com.google.android.material.tabs.TabLayout;

/**
 * Keeps activity.viewPager in step with the selected tab. Only onTabSelected acts; the other two do nothing.
 */
public final class WappTabListener implements TabLayout.OnTabSelectedListener {
    public final WappActivity activity;

    public WappTabListener(WappActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        try {
            // Errors from the page change are printed and ignored.
            activity.viewPager.setCurrentItem(tab.getPosition());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
