// Stand-in for the Play Billing client's acknowledge parameters (the purchase token), under the
// name the app's inlined billing flows use (ThemesMainActivity); no registry serves it.
package billing;

public class ConsumeParams {
    public String token;

    public ConsumeParams() {
    }
}
