/*
 * Dialog button listener that closes the dialog it was clicked in and does nothing else.
 */
package app.gallery;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
   @Override
   public final void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
   }
}
