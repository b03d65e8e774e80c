/*
 * Runnable that hides the helper card of the fragment reached through its VideoGridSetupTask,
 * setting it to GONE so the card takes no layout space.
 */
package app.gallery;

import android.view.View;

public final class HideEmptyViewTask implements Runnable {
    public final VideoGridSetupTask owner;

    @Override
    public final void run() {
        owner.fragment.helperCard.setVisibility(View.GONE);
    }

    public HideEmptyViewTask(VideoGridSetupTask owner) {
        this.owner = owner;
    }
}
