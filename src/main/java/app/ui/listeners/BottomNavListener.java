package app.ui.listeners;

import androidx.fragment.app.FragmentManager;

import app.lorbelix.DownloadFragment;
import app.lorbelix.StoriesFragment;
import com.TS.StatusSaverforWhatsapp.LorbeLix.R;
import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.InstaStories.InstaLorbeLix;
import com.ismaeldivita.chipnavigation.ChipNavigationBar;

/**
 * Replaces whatever is in fragment_container with a new fragment for the selected navigation item.
 */
public final class BottomNavListener implements ChipNavigationBar.OnItemSelectedListener {
    public final InstaLorbeLix activity;

    @Override // com.ismaeldivita.chipnavigation.ChipNavigationBar.OnItemSelectedListener
    public final void onItemSelected(int itemId) {
        androidx.fragment.app.Fragment fragment = null;
        // Only the download id and the home id produce a fragment. The home id comes from the
        // app's R class. Any other id leaves fragment null and still reaches the
        // transaction below.
        if (itemId != R.id.download) {
            if (itemId == R.id.home) {
                fragment = new StoriesFragment();
            }
        } else {
            fragment = new DownloadFragment();
        }
        FragmentManager fragmentManager = this.activity.getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_container, fragment);
        transaction.commit();
    }

    public BottomNavListener(InstaLorbeLix instaLorbeLix) {
        this.activity = instaLorbeLix;
    }
}
