package app.gallery;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Build;
import android.view.View;
import android.widget.Button;

import com.TS.StatusSaverforWhatsapp.LorbeLix.R;
import com.google.firebase.messaging.FirebaseMessaging;

import messaging.ProxyNotificationTask;

import tasks.CompletionSource;
import tasks.TaskUtils;

/**
 * Runnable chosen by taskType. 0 shows the install helper on a GbPhotosFragment; any other value
 * runs one-time proxy notification setup for FirebaseMessaging. target must be of the matching
 * type.
 */
public final class ConfigTask implements Runnable {
    public final int taskType;
    public final Object target;

    @Override
    public void run() {
        switch (this.taskType) {
            case 0:
                GbPhotosFragment photosFragment = (GbPhotosFragment) this.target;
                photosFragment.helperCard.setVisibility(View.VISIBLE);
                // The list is hidden while the helper card is shown.
                photosFragment.recyclerView.setVisibility(View.GONE);
                Button button = photosFragment.helperCard.findViewById(R.id.open_whats_app);
                button.setOnClickListener(new GbInstallClickListener(photosFragment));
                return;
            default:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.target;
                Context context = firebaseMessaging.d;
                // Falls back to the given context when there is no application context.
                Context appContext = context.getApplicationContext();
                if (appContext == null) {
                    appContext = context;
                }

                // The whole setup is skipped once "proxy_notification_initialized" is true in
                // these preferences. This method never writes that flag itself.
                SharedPreferences preferences= appContext.getSharedPreferences("com.google.firebase.messaging", 0);
                if (!preferences.getBoolean("proxy_notification_initialized", false)) {
                    // Delegation stays enabled unless the manifest meta-data sets this key.
                    boolean delegationEnabled = true;

                    try {
                        Context applicationContext = context.getApplicationContext();
                        PackageManager packageManager = applicationContext.getPackageManager();
                        ApplicationInfo applicationInfo = null;
                        if (packageManager != null) {
                            // 128 is PackageManager.GET_META_DATA, which is needed for metaData to
                            // be filled in.
                            applicationInfo = packageManager.getApplicationInfo(applicationContext.getPackageName(), 128);
                        }
                        BaseBundle metaData = null;
                        if (applicationInfo != null) {
                            metaData = applicationInfo.metaData;
                        }
                        if (metaData != null && metaData.containsKey("firebase_messaging_notification_delegation_enabled")) {
                            delegationEnabled = applicationInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled");
                        }
                    } catch (PackageManager.NameNotFoundException ignored) {
                    }
                    // Proxy notifications need API level 29 or higher
                    boolean proxySupported;
                    if (Build.VERSION.SDK_INT >= 29) {
                        proxySupported = true;
                    } else {
                        proxySupported = false;
                    }
                    // Below API 29 nothing is started, and the completed task from forResult is
                    // discarded.
                    if (!proxySupported) {
                        TaskUtils.forResult(null);
                        return;
                    }

                    CompletionSource completionSource = new CompletionSource<>();
                    ProxyNotificationTask proxyTask = new ProxyNotificationTask(context, delegationEnabled, completionSource);
                    // run() is called directly, so the task runs on the current thread instead of
                    // being scheduled.
                    proxyTask.run();
                }
                return;
        }
    }

    public ConfigTask(int taskType, Object target) {
        this.taskType = taskType;
        this.target = target;
    }
}
