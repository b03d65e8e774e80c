// Stand-in for a shrunk string helper (androidx.fragment.app.h0_2, not in the fragment library; no
// registry serves it): only the concatenation app/ads/UrlInfo calls.
package androidx.fragment.app;

public final class h0_2 {
    private h0_2() {
    }

    public static String b(String a, String b, String c) {
        return a + b + c;
    }
}
