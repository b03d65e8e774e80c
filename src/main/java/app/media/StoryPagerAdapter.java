/*
 * Pages through stories, building a StatusPreviewFragment for each page from one of two lists
 * chosen by useSecondaryList. With the flag on, a page gets a file path from secondaryStories;
 * otherwise it gets a Story from stories. FragmentStatePagerAdapter saves the state of off-screen
 * pages and drops their fragments, and getItem builds a new fragment when a page returns. enabled,
 * keepState and keepAlive are only stored.
 */
package app.media;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.lorbelix.StatusPreviewFragment;
import app.stories.Story;

import java.util.ArrayList;
import java.util.List;

public final class StoryPagerAdapter extends FragmentStatePagerAdapter {
    public Boolean enabled;
    public Boolean keepAlive;
    public Boolean keepState;
    public List<Story> stories;
    public List<String> secondaryStories;
    public Boolean useSecondaryList;

    public StoryPagerAdapter(FragmentManager fm, ArrayList<Story> stories, Boolean useSecondaryList, List<String> secondaryStories, Boolean enabled, boolean keepState, boolean keepAlive) {
        super(fm);
        this.stories = stories;
        this.useSecondaryList = useSecondaryList;
        this.secondaryStories = secondaryStories;
        this.enabled = enabled;
        this.keepState = Boolean.valueOf(keepState);
        this.keepAlive = Boolean.valueOf(keepAlive);
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        // The same flag chooses the list in getItem, so the page count and the pages always come
        // from one list. A null flag throws here when it is unboxed.
        return this.useSecondaryList.booleanValue() ? this.secondaryStories.size() : this.stories.size();
    }

    @Override
    public final int getItemPosition(Object object) {
        // POSITION_NONE marks every page as changed, so notifyDataSetChanged rebuilds all pages
        // instead of keeping the current fragments.
        return POSITION_NONE;
    }

    @Override
    public final Fragment getItem(int position) {
        StatusPreviewFragment fragment = new StatusPreviewFragment();
        if (this.useSecondaryList.booleanValue()) {
            fragment.filePath = this.secondaryStories.get(position);
        } else {
            fragment.storyItem = this.stories.get(position);
        }
        return fragment;
    }
}
