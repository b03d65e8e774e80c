/*
 * Backs a three-page ViewPager whose pages are, in order, StatusPhotoFragment, WappVideosFragment
 * and SavedGalleryFragment.
 */
package app.gallery.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.gallery.WappVideosFragment;
import app.gallery.SavedGalleryFragment;
import app.gallery.StatusPhotoFragment;

public final class ChatPagerAdapter extends FragmentPagerAdapter
{
    public ChatPagerAdapter(FragmentManager fragmentManager)
    {
        super(fragmentManager);
    }

    @Override
    public final Fragment getItem(final int position)
    {
        // FragmentPagerAdapter calls this only when its FragmentManager holds no fragment for the
        // position, so each case builds a new instance. Positions outside 0..2 yield null.
        switch (position)
        {
            case 0:
            {
                return new StatusPhotoFragment();
            }
            case 1:
            {
                return new WappVideosFragment();
            }
            case 2:
            {
                return new SavedGalleryFragment();
            }
        }//switch block end.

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
        // POSITION_NONE marks every page as moved, so the pager re-instantiates pages on
        // notifyDataSetChanged.
        return POSITION_NONE;
    }

}
