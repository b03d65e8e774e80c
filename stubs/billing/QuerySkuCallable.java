// Stand-in for the Play Billing client's SKU details query task, under the name the app's inlined
// billing flows use (ThemesMainActivity schedules it with b_2.e); no registry serves it. It asks
// the stand-in store (b_2) for the products and hands the answer to the listener on the main
// thread: response 0 with the products found (none, unless a test handed the store one).
package billing;

import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.b_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class QuerySkuCallable implements Callable<Void> {
    public final b_2 client;
    public final String skuType;
    public final ArrayList<Sku> skus;
    public final FolderScanTask listener;

    public QuerySkuCallable(b_2 client, String skuType, ArrayList<Sku> skus, FolderScanTask listener) {
        this.client = client;
        this.skuType = skuType;
        this.skus = skus;
        this.listener = listener;
    }

    @Override
    public Void call() {
        ArrayList<String> ids = new ArrayList<>();
        for (Sku sku : skus) {
            ids.add(sku.id);
        }
        final ArrayList<SkuDetails> found = b_2.storeQuery(skuType, ids);
        client.c.post(new Runnable() {
            @Override
            public void run() {
                // Always response 0 here; the library asks the service in batches of 20 and passes
                // on its error codes.
                listener.onSkuDetailsResponse(BillingResult.of(0, ""), found);
            }
        });
        return null;
    }
}
