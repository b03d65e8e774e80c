// Stand-in for the Play Billing client's PurchasesUpdatedListener, under the name the app's
// inlined billing flows use (ThemesMainActivity implements it); no registry serves it.
package billing;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, ArrayList<Purchase> purchases);
}
