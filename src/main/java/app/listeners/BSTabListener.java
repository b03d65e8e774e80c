package app.listeners;

import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.BSActivity;
import com.google.android.material.tabs.TabLayout;

/**
 * Keeps BSActivity's pager in step with its tabs. Only onTabSelected reacts; the other two do nothing.
 */
public final class BSTabListener implements TabLayout.OnTabSelectedListener {
    public final BSActivity activity;

    public BSTabListener(BSActivity activity) {
        super();
        this.activity = activity;
    }

    @Override // com.google.android.material.tabs.TabLayout.OnTabSelectedListener
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override // com.google.android.material.tabs.TabLayout.OnTabSelectedListener
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override // com.google.android.material.tabs.TabLayout.OnTabSelectedListener
    public final void onTabSelected(TabLayout.Tab tab) {
        // The pager page index is taken from tab.getPosition(), so tab order and page order must match.
        this.activity.viewPager.setCurrentItem(tab.getPosition());
    }
}
