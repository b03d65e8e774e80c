/*
 * Billing callback for ThemesMainActivity. On a successful result it reads the client's purchase
 * list and passes any non-empty list to handlePurchases.
 */
package app.listeners;

import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.ThemesMainActivity;
import com.android.billingclient.api.Purchase;

import java.util.List;

import billing.BillingResult;
import billing.PurchaseUpdateListener2;

public final class BillingUpdateListener implements PurchaseUpdateListener2 {
    public final ThemesMainActivity activity;

    public BillingUpdateListener(ThemesMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBillingResult(BillingResult result) {
        // Only response code 0 goes on. Any other code leaves purchases unhandled, and a null or
        // empty list is skipped as well.
        if (result.responseCode == 0) {
            List<Purchase> purchase = this.activity.billingClient.b().a;
            if (purchase != null && purchase.size() > 0) {
                this.activity.handlePurchases(purchase);
            }
        }
    }

    @Override
    public final void onBillingServiceDisconnected() {

    }
}
