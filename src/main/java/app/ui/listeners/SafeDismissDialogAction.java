package app.ui.listeners;

/**
 * Calls the dialog class's static a() like DialogDismissAction does, but prints and swallows any
 * exception.
 */
public final class SafeDismissDialogAction implements com.varunjohn1990.iosdialogs4android.a_2.a_3 {
    public SafeDismissDialogAction() {
    }

    @Override
    public final void a(com.varunjohn1990.iosdialogs4android.a_2 dialog) {
        try {
            com.varunjohn1990.iosdialogs4android.a_2.a();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
