// Stand-in for the Play Billing client's time-out task of an acknowledge, under the name the
// app's inlined billing flows use (ThemesMainActivity); no registry serves it. kind is the
// shrinker's merged-class id (the app makes only kind 0): the listener gets a time-out.
package billing;

public class AcknowledgeTimeoutRunnable implements Runnable {
    public final int kind;
    public final PurchaseUpdateListener listener;

    public AcknowledgeTimeoutRunnable(int kind, PurchaseUpdateListener listener) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onAcknowledged(BillingResults.LAUNCH_TIMEOUT);
    }
}
