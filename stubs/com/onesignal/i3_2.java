// Stand-in for a shrunk library helper (com.onesignal.i3_2; no registry serves it): only the hash
// step app/ads/UrlInfo calls, (start + s.hashCode()) * factor.
package com.onesignal;

public final class i3_2 {
    private i3_2() {
    }

    public static int b(String s, int start, int factor) {
        return (start + s.hashCode()) * factor;
    }
}
