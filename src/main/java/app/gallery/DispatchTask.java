package app.gallery;

import android.util.Log;
import android.view.View;

import messaging.IntentServiceConnection;

/**
 * mode 0 shows the GbStatusFragment empty state. Any other mode expects a PendingIntentRequest,
 * logs the timeout and completes it with null. target must match mode, or the cast throws.
 */
public final class DispatchTask implements Runnable {

    public final int mode;

    public final Object target;

    public DispatchTask(int mode, Object target) {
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
        } else {
            IntentServiceConnection.PendingIntentRequest request = (IntentServiceConnection.PendingIntentRequest) this.target;
            Log.w("FirebaseMessaging", "Service took too long to process intent: " + request.intent.getAction() + " Releasing WakeLock.");
            request.completer.complete(null);
        }
    }
}
