// Stand-in for the Play Billing client's acknowledge task, under the name the app's inlined
// billing flows use (ThemesMainActivity schedules it with b_2.e); no registry serves it. It asks
// the stand-in store (b_2) to acknowledge the purchase token and hands the answer to the listener
// on the main thread.
package billing;

import com.android.billingclient.api.b_2;

import java.util.concurrent.Callable;

public class AcknowledgeCallable implements Callable<Void> {
    public final b_2 client;
    public final ConsumeParams params;
    public final PurchaseUpdateListener listener;

    public AcknowledgeCallable(b_2 client, ConsumeParams params, PurchaseUpdateListener listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Void call() {
        final BillingResult result = b_2.storeAcknowledge(params.token);
        client.c.post(new Runnable() {
            @Override
            public void run() {
                listener.onAcknowledged(result);
            }
        });
        return null;
    }
}
