// Stand-in for a library hash helper (no registry serves it): the hash step app/ads/UrlInfo
// calls, (start + value.hashCode()) * factor.
package app.ads;

public final class HashCombiner {
    private HashCombiner() {
    }

    public static int combine(String value, int start, int factor) {
        return (start + value.hashCode()) * factor;
    }
}
