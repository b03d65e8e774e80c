/*
 * Dialog button handler whose single effect is to dismiss the dialog it belongs to.
 */
package app.gallery;

import android.content.DialogInterface;

public final class GalleryCancelListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
