// Stand-in for the Play Billing client's AcknowledgePurchaseResponseListener, under the name the
// app's inlined billing flows use (ThemesMainActivity); no registry serves it.
package billing;

public interface PurchaseUpdateListener {
    void onAcknowledged(BillingResult billingResult);
}
