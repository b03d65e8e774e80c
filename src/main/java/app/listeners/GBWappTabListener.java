package app.listeners;

import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.GBWappActivity;
import com.google.android.material.tabs.TabLayout;

/**
 * Keeps GBWappActivity's pager in step with its tabs. Only b reacts; a and c do nothing.
 */
public final class GBWappTabListener implements TabLayout.d_2 {
    public final GBWappActivity activity;

    public GBWappTabListener(GBWappActivity gBWappActivity) {
        this.activity = gBWappActivity;
    }

    @Override // com.google.android.material.tabs.TabLayout.d_2
    public final void a() {
    }

    @Override // com.google.android.material.tabs.TabLayout.d_2
    public final void c() {
    }

    @Override // com.google.android.material.tabs.TabLayout.d_2
    public final void b(TabLayout.g_2 tab) {
        // The pager page index is taken from tab.d, so tab order and page order must match.
        this.activity.viewPager.setCurrentItem(tab.d);
    }
}
