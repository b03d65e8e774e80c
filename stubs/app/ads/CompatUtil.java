// Stand-in for the media extractor's Util.areEqual (no registry serves it under this name): only
// the null-safe equality app/ads/UrlInfo calls.
package app.ads;

public final class CompatUtil {
    private CompatUtil() {
    }

    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
