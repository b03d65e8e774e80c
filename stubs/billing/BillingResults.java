// Stand-in for the Play Billing client's table of fixed results, under the name the app's
// inlined billing flows use (ThemesMainActivity); no registry serves it. Codes are the public
// BillingResponseCode values: -3 SERVICE_TIMEOUT, -2 FEATURE_NOT_SUPPORTED,
// -1 SERVICE_DISCONNECTED, 5 DEVELOPER_ERROR, 6 ERROR.
package billing;

public final class BillingResults {
    private BillingResults() {
    }

    public static final BillingResult CLIENT_NOT_READY = BillingResult.of(-1, "Service connection is disconnected.");
    public static final BillingResult INVALID_PURCHASE_TOKEN = BillingResult.of(5, "Invalid purchase token.");
    public static final BillingResult ACKNOWLEDGE_NOT_SUPPORTED = BillingResult.of(-2, "Acknowledge is not supported by the client.");
    public static final BillingResult REQUEST_FAILED = BillingResult.of(6, "An internal error occurred.");
    public static final BillingResult SUBSCRIPTIONS_NOT_SUPPORTED = BillingResult.of(-2, "Subscriptions are not supported by the client.");
    public static final BillingResult EXTRA_PARAMS_NOT_SUPPORTED = BillingResult.of(-2, "Extra params for the buy intent are not supported by the client.");
    public static final BillingResult MULTI_ITEM_NOT_SUPPORTED = BillingResult.of(-2, "Multi-item purchases are not supported by the client.");
    public static final BillingResult OFFER_ID_TOKEN_NOT_SUPPORTED = BillingResult.of(-2, "Offer id tokens are not supported by the client.");
    public static final BillingResult LAUNCH_TIMEOUT = BillingResult.of(-3, "Timeout communicating with service.");
    public static final BillingResult EMPTY_SKU_TYPE = BillingResult.of(5, "SKU type can't be empty.");
}
