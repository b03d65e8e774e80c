/*
 * Dialog click listener that reports a fixed cancellation error to its DownloadPrompt whenever the
 * dialog button it is attached to is pressed.
 */
package app.ads;

import android.content.DialogInterface;

public final class CancelDownloadListener implements DialogInterface.OnClickListener {
    public final DownloadPrompt callback;

    public CancelDownloadListener(DownloadPrompt prompt) {
        this.callback = prompt;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog and button index are ignored, so whichever button this listener is attached
        // to reports the same message.
        this.callback.reportError("User canceled the download.");
    }
}
