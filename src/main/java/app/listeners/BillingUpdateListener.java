package app.listeners;

import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.ThemesMainActivity;
import com.android.billingclient.api.Purchase;

import java.util.List;

import app.billing.BillingResponse;
import app.billing.PurchaseUpdateListener2;

/**
 * After billing setup, restores existing purchases. A disconnect does nothing, so no reconnect is
 * tried here.
 */
public final class BillingUpdateListener implements PurchaseUpdateListener2 {
    public final ThemesMainActivity activity;

    public BillingUpdateListener(ThemesMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSetupFinished(BillingResponse result) {
        // 0 is the success code. Other codes skip the query, and an empty or null list skips
        // handlePurchases.
        if (result.responseCode == 0) {
            List<Purchase> purchase = this.activity.billingClient.queryPurchases().purchasesList;
            if (purchase != null && purchase.size() > 0) {
                this.activity.handlePurchases(purchase);
            }
        }
    }

    @Override
    public final void onDisconnected() {

    }
}
