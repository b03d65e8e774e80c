package app.ui.listeners;

/**
 * Calls only the dialog class's static dismiss(). Unlike SafeDismissDialogAction, any exception
 * propagates to the caller.
 */
public final class DialogDismissAction implements com.varunjohn1990.iosdialogs4android.IOSDialog.Listener {
    public DialogDismissAction() {
    }

    @Override
    public final void onClick(com.varunjohn1990.iosdialogs4android.IOSDialog dialog) {
        com.varunjohn1990.iosdialogs4android.IOSDialog.dismiss();
    }
}
