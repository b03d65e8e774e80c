/*
 * Backs a three-page ViewPager with GbPhotosFragment, VideoListFragment and GbStatusFragment at
 * positions 0, 1 and 2.
 */
package app.gallery.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.gallery.GbStatusFragment;
import app.gallery.GbPhotosFragment;
import app.gallery.VideoListFragment;

public final class StatusPagerAdapter extends FragmentPagerAdapter {
    public StatusPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public final Fragment getItem(int position) {
        // This runs only when FragmentPagerAdapter holds no fragment for the position. Anything
        // but 0, 1 or 2 gets null.
        if (position == 0) {
            return new GbPhotosFragment();
        }
        if (position == 1) {
            return new VideoListFragment();
        }
        if (position != 2) {
            return null;
        }
        return new GbStatusFragment();
    }

    /**
     * GBWappActivity calls this before setting the adapter. The pages are built in getItem, so
     * nothing needs preparing here.
     */
    public final void initFragments() {
    }

    @Override
    public final int getCount() {
        return 3;
    }

    @Override
    public final int getItemPosition(Object object) {
        // POSITION_NONE for every page makes the pager recreate its pages after
        // notifyDataSetChanged.
        return POSITION_NONE;
    }
}
