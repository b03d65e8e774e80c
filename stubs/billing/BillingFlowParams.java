// Stand-in for the Play Billing client's BillingFlowParams, under the name the app's inlined
// billing flows use (ThemesMainActivity fills its fields); no registry serves it.
package billing;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;

public class BillingFlowParams {
    public boolean hasPackageName;
    public boolean vrPurchaseFlow;
    public String accountId;
    public String obfuscatedProfileId;
    public String oldSkuPurchaseToken;
    public int prorationMode;
    public ArrayList<SkuDetails> skuDetailsList;

    public BillingFlowParams() {
    }
}
