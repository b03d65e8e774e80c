// Stand-in for a library string helper (no registry serves it): the concatenation of three strings
// app/ads/UrlInfo calls.
package app.ads;

public final class StringConcat {
    private StringConcat() {
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }
}
