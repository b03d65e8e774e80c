package app.listeners;

import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.BSActivity;
import com.google.android.material.tabs.TabLayout;

/**
 * Keeps BSActivity's pager in step with its tabs. Only b reacts; a and c do nothing.
 */
public final class BSTabListener implements TabLayout.OnTabSelectedListener {
    public final BSActivity activity;

    public BSTabListener(BSActivity bSActivity) {
        super();
        this.activity = bSActivity;
    }

    @Override // com.google.android.material.tabs.TabLayout.d_2
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override // com.google.android.material.tabs.TabLayout.d_2
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override // com.google.android.material.tabs.TabLayout.d_2
    public final void onTabSelected(TabLayout.Tab tab) {
        // The pager page index is taken from tab.d, so tab order and page order must match.
        this.activity.viewPager.setCurrentItem(tab.getPosition());
    }
}
