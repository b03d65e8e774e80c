/*
 * Routes process lifecycle events to AppOpenManager: only ON_START is handled, by calling onStart,
 * and every other event does nothing. The onAny pass returns at once because the manager has no
 * handler for all events. When a MethodCallsLogger is given, approveCall stops a repeated onStart
 * for the same event.
 */
package com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreModels;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {

    public final AppOpenManager manager;
    public AppOpenManager_LifecycleAdapter(AppOpenManager receiver) {
        this.manager = receiver;
    }

    @Override
    public final void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (hasLogger) {
                // Bit 1 marks onStart as already dispatched for this event
                boolean alreadyCalled = !logger.approveCall("onStart", 1);
                if (alreadyCalled) {
                    return;
                }
            }
            manager.onStart();
        }
    }
}
