package app.ui.listeners;

/**
 * Calls only the dialog class's static a(). Unlike SafeDismissDialogAction, any exception
 * propagates to the caller.
 */
public final class DialogDismissAction implements com.varunjohn1990.iosdialogs4android.a_2.a_3 {
    public DialogDismissAction() {
    }

    @Override
    public final void a(com.varunjohn1990.iosdialogs4android.a_2 dialog) {
        com.varunjohn1990.iosdialogs4android.a_2.a();
    }
}
