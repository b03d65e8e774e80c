/*
 * Backs a three-page ViewPager with, in order, BusinessPhotosFragment, VideoStatusFragment and
 * BusinessStatusFragment.
 */
package app.gallery.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.gallery.BusinessStatusFragment;
import app.gallery.VideoStatusFragment;
import app.gallery.BusinessPhotosFragment;

public final class MainPagerAdapter extends FragmentPagerAdapter
{
    public MainPagerAdapter(FragmentManager fragmentManager)
    {
        super(fragmentManager);
    }

    @Override
    public final Fragment getItem(final int position)
    {
        // FragmentPagerAdapter calls this only when it holds no fragment for the position, so
        // every case creates a new one. Any other position returns null.
        switch (position)
        {
            case 0:
            {
                return new BusinessPhotosFragment();
            }
            case 1:
            {
                return new VideoStatusFragment();
            }
            case 2:
            {
                return new BusinessStatusFragment();
            }
        }
        return null;
    }

    @Override
    public final int getCount()
    {
        return 3;
    }

    @Override
    public final int getItemPosition(Object object)
    {
        // Reporting POSITION_NONE for every page makes the pager drop and re-instantiate pages
        // when notifyDataSetChanged is called.
        return POSITION_NONE;
    }

}
