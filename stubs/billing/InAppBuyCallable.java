// Stand-in for the Play Billing client's plain buy-intent request (SKU and type only), under the
// name the app's inlined billing flows use (ThemesMainActivity); no registry serves it. The
// stand-in store (b_2) answers: a buy intent for a product it sells, response 4 otherwise.
package billing;

import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.b_2;

import java.util.concurrent.Callable;

public class InAppBuyCallable implements Callable<Bundle> {
    public final b_2 client;
    public final SkuDetails skuDetails;
    public final String skuType;

    public InAppBuyCallable(b_2 client, SkuDetails skuDetails, String skuType) {
        this.client = client;
        this.skuDetails = skuDetails;
        this.skuType = skuType;
    }

    @Override
    public Bundle call() {
        // Ignores skuType, which the library sends with the SKU to getBuyIntent.
        return b_2.storeBuyIntent(client, skuDetails);
    }
}
