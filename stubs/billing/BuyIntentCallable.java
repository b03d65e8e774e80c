// Stand-in for the Play Billing client's buy-intent request (with extra params), under the name
// the app's inlined billing flows use (ThemesMainActivity schedules it with b_2.e and waits for
// its Bundle); no registry serves it. The stand-in store (b_2) answers: a buy intent for a
// product it sells, response 4 otherwise.
package billing;

import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.b_2;

import java.util.concurrent.Callable;

public class BuyIntentCallable implements Callable<Bundle> {
    public final b_2 client;
    public final int apiVersion;
    public final SkuDetails skuDetails;
    public final String skuType;
    public final BillingFlowParams params;
    public final Bundle extraParams;

    public BuyIntentCallable(b_2 client, int apiVersion, SkuDetails skuDetails, String skuType, BillingFlowParams params, Bundle extraParams) {
        this.client = client;
        this.apiVersion = apiVersion;
        this.skuDetails = skuDetails;
        this.skuType = skuType;
        this.params = params;
        this.extraParams = extraParams;
    }

    @Override
    public Bundle call() {
        // apiVersion, skuType, params and extraParams are ignored; the library passes them to the
        // service's buy-intent call.
        return b_2.storeBuyIntent(client, skuDetails);
    }
}
