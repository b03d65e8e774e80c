/*
 * Click handler that dismisses the StoriesOverviewFragment it was built with, whichever view was
 * clicked.
 */
package app.lorbelix;

import android.view.View;

/**
 * Closes the stories overview dialog (kind 0, the only kind made).
 */
public final class BackClickListener implements View.OnClickListener {
    public final int kind;
    public final StoriesOverviewFragment fragment;

    public BackClickListener(int kind, StoriesOverviewFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.dismiss();
    }
}
