// Stand-in for com.onesignal.OneSignal (OneSignal push SDK 4.x, not served by any registry): it
// accepts the app's setup calls (log levels, context, app id) and does nothing else; no push
// service is reached.
package com.onesignal;

import android.content.Context;

public final class OneSignal {
    private OneSignal() {
    }

    public enum LOG_LEVEL {
        NONE, FATAL, ERROR, WARN, INFO, DEBUG, VERBOSE
    }

    public static void setLogLevel(LOG_LEVEL logCatLevel, LOG_LEVEL visualLevel) {
    }

    public static void initWithContext(Context context) {
    }

    public static void setAppId(String appId) {
    }
}
