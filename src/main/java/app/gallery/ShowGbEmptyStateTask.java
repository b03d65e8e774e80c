/*
 * Swaps the loading spinner for the no-data layout on a GbStatusFragment. Since it changes views
 * it must run on the main thread. target is cast only when mode is 0, so other modes never touch
 * it.
 */
package app.gallery;

import android.view.View;

/**
 * mode 0 shows the GbStatusFragment empty state. Any other mode does nothing.
 */
public final class ShowGbEmptyStateTask implements Runnable {

    public final int mode;

    public final Object target;

    public ShowGbEmptyStateTask(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        if (mode == 0) {
            GbStatusFragment gbFragment = (GbStatusFragment) this.target;
            gbFragment.progressBar.setVisibility(View.GONE);
            gbFragment.noDataLayout.setVisibility(View.VISIBLE);
        }
    }
}
