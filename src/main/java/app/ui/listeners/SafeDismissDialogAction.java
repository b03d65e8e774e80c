package app.ui.listeners;

/**
 * Calls the dialog class's static dismiss() like DialogDismissAction does, but prints and swallows any
 * exception.
 */
public final class SafeDismissDialogAction implements com.varunjohn1990.iosdialogs4android.IOSDialog.Listener {
    public SafeDismissDialogAction() {
    }

    @Override
    public final void onClick(com.varunjohn1990.iosdialogs4android.IOSDialog dialog) {
        try {
            com.varunjohn1990.iosdialogs4android.IOSDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
