// Stand-in for a crypto library internal (no registry serves it under this name): only the type
// app/ads/KeysetRegistry and PrimitiveFactory name; no behaviour.
package app.ads;

public final class PrimitiveSet {
}
