/*
 * Closes the dialog it was built with whenever the view it is attached to is clicked, and does
 * nothing else.
 */
package app.lorbelix;

import android.app.AlertDialog;
import android.view.View;

public final class DismissClickListener implements View.OnClickListener{
    public final AlertDialog dialog;

    public DismissClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
