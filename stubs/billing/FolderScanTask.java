// Stand-in for the Play Billing client's SkuDetailsResponseListener, under the name the app's
// inlined billing flows use (ThemesMainActivity); no registry serves it.
package billing;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;

public interface FolderScanTask {
    void onSkuDetailsResponse(BillingResult billingResult, ArrayList<SkuDetails> skuDetailsList);
}
