// Stand-in for the Play Billing client's BillingClientStateListener (setup finished /
// disconnected), under the name the app's inlined billing flows use (ThemesMainActivity,
// BillingUpdateListener); no registry serves it.
package billing;

public interface PurchaseUpdateListener2 {
    void onBillingResult(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
