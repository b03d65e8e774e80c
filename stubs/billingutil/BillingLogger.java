// Stand-in for the Play Billing client's logging and response-bundle helper, under the name the
// app's inlined billing flows use (ThemesMainActivity); no registry serves it.
package billingutil;

import android.os.Bundle;
import android.util.Log;

public final class BillingLogger {
    private BillingLogger() {
    }

    /**
     * Both helpers log unconditionally, skipping the Log.isLoggable check the library's helper
     * makes first.
     */
    public static void logWarning(String tag, String message) {
        Log.w(tag, message);
    }

    public static void logVerbose(String tag, String message) {
        Log.v(tag, message);
    }

    /** RESPONSE_CODE of a store answer: 6 (ERROR) for no answer or a wrong type, 0 when absent. */
    public static int getResponseCode(String tag, Bundle bundle) {
        if (bundle == null) {
            logWarning(tag, "Unexpected null bundle received!");
            return 6;
        }
        Object code = bundle.get("RESPONSE_CODE");
        if (code == null) {
            logVerbose(tag, "getResponseCodeFromBundle() got null response code, assuming OK");
            return 0;
        }
        if (code instanceof Integer) {
            return (Integer) code;
        }
        logWarning(tag, "Unexpected type for bundle response code: " + code.getClass().getName());
        return 6;
    }

    /** DEBUG_MESSAGE of a store answer, "" when absent. */
    public static String getDebugMessage(String tag, Bundle bundle) {
        if (bundle == null) {
            logWarning(tag, "Unexpected null bundle received!");
            return "";
        }
        Object message = bundle.get("DEBUG_MESSAGE");
        if (message == null) {
            logVerbose(tag, "getDebugMessageFromBundle() got null debug message, assuming none");
            return "";
        }
        if (message instanceof String) {
            return (String) message;
        }
        logWarning(tag, "Unexpected type for debug message: " + message.getClass().getName());
        return "";
    }
}
