// Stand-in for the Play Billing client's time-out task of a SKU details query, under the name the
// app's inlined billing flows use (ThemesMainActivity); no registry serves it. kind is the
// shrinker's merged-class id (the app makes only kind 0): the listener gets a time-out and no list.
package billing;

public class SkuDetailsErrorRunnable implements Runnable {
    public final int kind;
    public final FolderScanTask listener;

    public SkuDetailsErrorRunnable(int kind, FolderScanTask listener) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onSkuDetailsResponse(BillingResults.LAUNCH_TIMEOUT, null);
    }
}
