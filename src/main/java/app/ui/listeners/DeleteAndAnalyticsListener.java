package app.ui.listeners;

import android.util.Log;
import android.widget.Toast;

import app.ads.BreadcrumbReceiver;
import app.ads.TypedDelegate;
import app.analytics.AnalyticsHub;
import app.analytics.ListenerHandle;
import app.breadcrumbs.BreadcrumbSink;
import app.crash.AnalyticsBridge;
import app.crash.CrashAnalyticsListener;
import app.data.AppConstants;
import app.events.BlockingEventLogger;
import app.inject.DeferredValue;
import app.inject.ValueProvider;
import app.log.CrashLogger;
import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.InstaStories.MyVideoThumbnailActivity;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

/**
 * Shared by two unrelated callers that cast target differently. As a dialog listener the target
 * must be a MyVideoThumbnailActivity; as a DeferredValue handler it must be an AnalyticsBridge.
 */
public final class DeleteAndAnalyticsListener implements com.varunjohn1990.iosdialogs4android.a_2.a_3, DeferredValue.Handler {
    public final Object target;

    public DeleteAndAnalyticsListener(Object target) {
        this.target = target;
    }

    @Override
    public final void a(com.varunjohn1990.iosdialogs4android.a_2 dialog) {
        MyVideoThumbnailActivity myVideoThumbnailActivity = (MyVideoThumbnailActivity) this.target;
        int requestCode = MyVideoThumbnailActivity.REQUEST_CODE;
        com.varunjohn1990.iosdialogs4android.a_2.a();
        // The item leaves storage before the file is touched, so the entry is gone even when the
        // file is missing or its deletion throws.
        myVideoThumbnailActivity.storage.remove(AppConstants.currentItem);
        String path = AppConstants.fileUri;
        try {
            // fileUri must be an absolute "file:" URI. A null value, another scheme or a malformed
            // string makes these constructors throw, which ends in the toast below.
            File file = new File(new URI(path));
            Log.e("fullPath", path);
            Log.e("getAbsolutePath", file.getAbsolutePath());
            String message = "file not exist";
            if (file.exists()) {
                file.delete();
                myVideoThumbnailActivity.finish();
                message = "file deleted successfully ";
            }
            Log.e("Appp", message);
        } catch (Exception e) {
            Toast.makeText(myVideoThumbnailActivity, "Please try again", 0).show();
            Log.e("Appp", "Exception while deleting file " + e.getMessage());
        }
        // The activity is finished on every path, including after the toast.
        myVideoThumbnailActivity.finish();
    }

    @Override
    public final void onAnalyticsAvailable(ValueProvider provider) {
        AnalyticsBridge bridge = (AnalyticsBridge) this.target;
        CrashLogger logger = CrashLogger.DEFAULT;
        logger.log("AnalyticsConnector now available.");
        AnalyticsHub hub = (AnalyticsHub) provider.get();
        TypedDelegate delegate = new TypedDelegate(9, hub);
        CrashAnalyticsListener listener = new CrashAnalyticsListener();
        ListenerHandle handle;
        ListenerHandle clxHandle = hub.registerListener("clx", listener);
        if (clxHandle == null) {
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.", null);
            }
            ListenerHandle crashHandle = hub.registerListener("crash", listener);
            if (crashHandle != null) {
                Log.w("FirebaseCrashlytics", "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.", null);
            }
            handle = crashHandle;
        } else {
            handle = clxHandle;
        }
        if (handle != null) {
            logger.log("Registered Firebase Analytics listener.");
            BreadcrumbReceiver receiver = new BreadcrumbReceiver();
            BlockingEventLogger eventLogger = new BlockingEventLogger(delegate, TimeUnit.MILLISECONDS);
            // The sinks are copied into the new receiver, and both receivers are published while
            // holding the bridge's lock. Code that also locks on the bridge sees either the old
            // pair or the complete new pair.
            synchronized (bridge) {
                Iterator it = ((ArrayList) bridge.breadcrumbHandlers).iterator();
                while (it.hasNext()) {
                    receiver.register((BreadcrumbSink) it.next());
                }
                listener.breadcrumbReceiver = receiver;
                listener.originReceiver = eventLogger;
                bridge.breadcrumbReceiver = receiver;
                bridge.eventLogger = eventLogger;
            }
            return;
        }
        logger.logWarning("Could not register Firebase Analytics listener; a listener is already registered.", null);
    }
}
