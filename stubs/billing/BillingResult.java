// Stand-in for the Play Billing client's BillingResult (response code and debug message), under
// the name the app's inlined billing flows use (ThemesMainActivity); no registry serves it.
package billing;

public class BillingResult {
    public int responseCode;
    public String debugMessage;

    public BillingResult() {
    }

    /** Stand-in helper: a result with a code and a message. */
    public static BillingResult of(int responseCode, String debugMessage) {
        BillingResult result = new BillingResult();
        result.responseCode = responseCode;
        result.debugMessage = debugMessage;
        return result;
    }
}
