/*
 * Feeds a running ValueAnimator into one row's favourite animation, so the animator's duration and
 * value range set the pace and end point; each listener stays bound to one view holder.
 */
package app.media;

import android.animation.ValueAnimator;

/**
 * Copies each animated value into favouriteAnimation's progress. The animator must emit Float
 * values, as ofFloat does, or the cast fails.
 */
public final class FavouriteFillUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final StoryListAdapter.StoryViewHolder holder;

    public FavouriteFillUpdateListener(StoryListAdapter.StoryViewHolder storyViewHolder) {
        this.holder = storyViewHolder;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Progress follows the animator exactly; an animator run from 1f to 0f plays the animation
        // backwards.
        this.holder.favouriteAnimation.setProgress(((Float) valueAnimator.getAnimatedValue()).floatValue());
    }
}
