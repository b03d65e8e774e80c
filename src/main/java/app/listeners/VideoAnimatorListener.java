/*
 * Hides VideoGalleryActivity's linRepost, linShare and linDelete rows when an animation ends while
 * isFABOpen is false. They are removed from the layout only after the animation instead of before
 * it. Only onAnimationEnd acts.
 */
package app.listeners;

import android.animation.Animator;
import android.view.View;

import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.VideoGalleryActivity;

public final class VideoAnimatorListener implements Animator.AnimatorListener {
    public final VideoGalleryActivity activity;

    public VideoAnimatorListener(VideoGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // The flag is read when the animation ends, not when it starts, so a toggle during the
        // animation decides the outcome.
        if (!this.activity.isFABOpen) {
            this.activity.linRepost.setVisibility(View.GONE);
            this.activity.linShare.setVisibility(View.GONE);
            this.activity.linDelete.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
