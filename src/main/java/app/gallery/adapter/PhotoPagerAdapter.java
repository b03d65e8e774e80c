/*
 * Shows one swipeable, zoomable page per MediaFile. instantiateItem builds a PhotoView, loads the
 * entry's url with Glide at the stored size, adds the view to the ViewPager, and returns the view
 * itself as the page key. isViewFromObject and destroyItem rely on that key.
 */
package app.gallery.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.github.chrisbanes.photoview.PhotoView;

import app.media2.MediaFile;

import java.util.ArrayList;
import java.util.List;

public final class PhotoPagerAdapter extends PagerAdapter
{
    public Context context;
    public ArrayList<MediaFile> items;

    public int width;
    public int height;

    /**
     * Parameters arrive height first, then width. The list must be an ArrayList or null, since it
     * is cast to one.
     */
    public PhotoPagerAdapter(Context context, List<MediaFile> list, int height, int width) {
        this.context = context;
        this.items = (ArrayList) list;
        this.height = height;
        this.width = width;
    }

    @Override
    public final int getCount() {
        ArrayList<MediaFile> arrayList = this.items;
        // A null or empty list shows no pages.
        if (arrayList == null || arrayList.size() <= 0) {
            return 0;
        }
        return this.items.size();
    }


    @Override
    public final boolean isViewFromObject(View view, Object object)
    {
        // Page keys are the views themselves, so an identity comparison is enough.
        return view == ((ImageView) object);
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int pos)
    {
        PhotoView photoView = new PhotoView(viewGroup.getContext(), null);
        MediaFile mediaFile = this.items.get(pos);

        if (mediaFile.url != null && this.context != null)
        {
            // override(width, height) asks Glide to decode at that size rather than at the source
            // size.
            com.bumptech.glide.Glide.with(this.context).load(mediaFile.url).apply(new com.bumptech.glide.request.RequestOptions().override(this.width, this.height)).into(photoView);
        }

        if (viewGroup.getContext() != null)
        {
            ((ViewPager) viewGroup).addView(photoView, 0);
        }

        return photoView;
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int position, Object object)
    {
        ((ViewPager) viewGroup).removeView((ImageView) object);
    }


}//class END
