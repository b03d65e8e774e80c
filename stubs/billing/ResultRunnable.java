// Stand-in for the Play Billing client's task that reports a failed purchase launch, under the
// name the app's inlined billing flows use (ThemesMainActivity posts it on b_2.c); no registry
// serves it. kind is the shrinker's merged-class id (the app makes only kind 0): the client's
// PurchasesUpdatedListener gets the result and no purchases.
package billing;

import com.android.billingclient.api.b_2;

public class ResultRunnable implements Runnable {
    public final int kind;
    public final b_2 client;
    public final BillingResult result;

    public ResultRunnable(int kind, b_2 client, BillingResult result) {
        this.kind = kind;
        this.client = client;
        this.result = result;
    }

    @Override
    public void run() {
        client.purchasesUpdatedListener.onPurchasesUpdated(result, null);
    }
}
