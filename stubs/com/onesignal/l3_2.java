// Stand-in for com.onesignal.l3_2, a string helper that the shrinker outlined into the OneSignal
// SDK's package (not served by any registry): c(sb, a, b) appends a and b and returns the text.
package com.onesignal;

public final class l3_2 {
    private l3_2() {
    }

    public static String c(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }
}
