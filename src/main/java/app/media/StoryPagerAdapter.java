package app.media;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.a0_2;
import androidx.fragment.app.a_2;
import androidx.fragment.app.g0_2;
import androidx.fragment.app.i0_2;
import androidx.fragment.app.n_2;
import androidx.fragment.app.z_2;

import app.data.StoryGroup;

import java.util.ArrayList;
import java.util.List;

public final class StoryPagerAdapter extends i0_2 {
    public Boolean enabled;
    public Boolean keepAlive;
    public Boolean keepState;
    public List<StoryGroup> stories;
    public List<String> secondaryStories;
    public Boolean useSecondaryList;

    /**
     * keepState and keepAlive are boxed here. useSecondaryList, enabled and the lists are stored
     * as given.
     */
    public StoryPagerAdapter(a0_2 fm, ArrayList<StoryGroup> stories, Boolean useSecondaryList, List<String> secondaryStories, Boolean enabled, boolean keepState, boolean keepAlive) {
        super(fm);
        this.stories = stories;
        this.useSecondaryList = useSecondaryList;
        this.secondaryStories = secondaryStories;
        this.enabled = enabled;
        this.keepState = Boolean.valueOf(keepState);
        this.keepAlive = Boolean.valueOf(keepAlive);
        g();
    }

    @Override
    public final int c() {
        // useSecondaryList must be non-null, or unboxing throws NullPointerException.
        return this.useSecondaryList.booleanValue() ? this.secondaryStories.size() : this.stories.size();
    }

    @Override
    public final int d() {
        return -2;
    }

    // Removes the page's fragment, keeping its saved state if it is still added
    @Override
    public final void a(ViewGroup container, int position, Object object) {
        n_2 fragment = (n_2) object;
        if (this.e == null) {
            this.e = new a_2(this.c);
        }
        // Pads the saved-state list with nulls so that set(position) below cannot go out of
        // bounds.
        while (this.f.size() <= position) {
            this.f.add(null);
        }
        ArrayList<n_2.e_2> savedStates = this.f;
        n_2.e_2 savedState = null;
        if (fragment.s()) {
            z_2 manager = this.c;
            g0_2 stateManager = manager.c.g(fragment.u);
            // If the manager has no entry for this fragment, or the entry holds a different
            // fragment, an IllegalStateException is reported and the method always throws.
            if (stateManager == null || !stateManager.c.equals(fragment)) {
                manager.a0(new IllegalStateException("Fragment " + fragment + " is not currently in the FragmentManager"));
                throw null;
            } else if (stateManager.c.p > -1) {
                Bundle bundle = stateManager.o();
                if (bundle != null) {
                    savedState = new n_2.e_2(bundle);
                }
            }
        }
        // This slot gets null unless the fragment was added and produced a non-null bundle.
        savedStates.set(position, savedState);
        this.g.set(position, null);
        this.e.i(fragment);
        if (fragment.equals(this.h)) {
            this.h = null;
        }
    }
}
