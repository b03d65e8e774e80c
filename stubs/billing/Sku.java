// Stand-in for the Play Billing client's product id holder of a SKU details query, under the
// name the app's inlined billing flows use (ThemesMainActivity); no registry serves it.
package billing;

public class Sku {
    public final String id;

    public Sku(String id) {
        this.id = id;
    }
}
