package app.ui.listeners;

import androidx.fragment.app.a0_2;

import app.lorbelix.DownloadFragment;
import app.lorbelix.StoriesFragment;
import com.TS.StatusSaverforWhatsapp.LorbeLix.R;
import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.InstaStories.InstaLorbeLix;
import com.ismaeldivita.chipnavigation.ChipNavigationBar;

/**
 * Replaces whatever is in fragment_container with a new fragment for the selected navigation item.
 */
public final class BottomNavListener implements ChipNavigationBar.b_2 {
    public final InstaLorbeLix activity;

    @Override // com.ismaeldivita.chipnavigation.ChipNavigationBar.b_2
    public final void a(int itemId) {
        androidx.fragment.app.n_2 fragment = null;
        // Only the download id and the home id produce a fragment. The home id comes from the
        // dexter library's R class. Any other id leaves fragment null and still reaches the
        // transaction below.
        if (itemId != R.id.download) {
            if (itemId == com.karumi.dexter.R.id.home) {
                fragment = new StoriesFragment();
            }
        } else {
            fragment = new DownloadFragment();
        }
        a0_2 fragmentManager = this.activity.t();
        androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
        transaction.e(R.id.fragment_container, fragment, null, 2);
        transaction.d(false);
    }

    public BottomNavListener(InstaLorbeLix instaLorbeLix) {
        this.activity = instaLorbeLix;
    }
}
