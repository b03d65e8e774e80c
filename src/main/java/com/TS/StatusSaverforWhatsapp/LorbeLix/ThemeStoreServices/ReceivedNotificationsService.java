/*
 * Runs as a sticky, start-only service that watches the status folders of up to three packages,
 * plus static methods that post a notification opening the matching viewer screen. On API 26 and
 * above, onCreate first makes the service a foreground service with its own channel. It then
 * checks which of the three package names is installed and starts one observer per installed
 * package on that package's folder. The observers live in fields until onDestroy stops them.
 * onStartCommand switches the notification preference on for each start and off for the "ORIO"
 * stop command, and onTaskRemoved asks for the service to be started again.
 */
package com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreServices;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.util.Log;

import com.TS.StatusSaverforWhatsapp.LorbeLix.R;
import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.BSActivity;
import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.GBWappActivity;
import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.ThemesMainActivity;
import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.WappActivity;

import androidx.core.app.NotificationCompat;

import java.io.File;

import app.media2.AppPrefs;

import medialistener.BusinessStatusObserver;
import medialistener.ChannelCompat;
import medialistener.GbStatusObserver;
import medialistener.WhatsAppMediaStatusObserver;
import medialistener.WhatsAppStatusObserver;

public class ReceivedNotificationsService extends Service {
    /**
     * The folder paths are built in onCreate; each one stays null when its package is not
     * installed.
     */
    public String gbStatusDir;
    public String statusDir;
    public String businessStatusDir;
    public String altStatusDir;
    public AppPrefs settings;
    /**
     * An observer field is assigned only when its watch starts, and at most one of the first two
     * is ever set, because only one folder is chosen for the first package.
     */
    public WhatsAppStatusObserver whatsAppObserver;
    public WhatsAppMediaStatusObserver whatsAppMediaObserver;
    public BusinessStatusObserver businessObserver;
    public GbStatusObserver gbObserver;

    /**
     * Posts the new-status notification that opens WappActivity. A fileName containing ".mp4",
     * such as "a.mp4", adds the boolean extra "video" set to true, while "a.jpg" adds nothing. Any
     * name holding that text counts, so "a.mp4.tmp" also gets the extra. fileName must be non-null
     * because contains is called on it.
     */
    public static void fireWhatsAppNotification(ReceivedNotificationsService mediaService, String fileName) {
        Log.d("MediaListenerService", "fireNotification: ");
        String notifyContent = mediaService.getResources().getString(R.string.app_name);
        Intent intent;
        if (fileName.contains(".mp4"))
            intent = new Intent(mediaService, WappActivity.class).putExtra("video", true);
        else intent = new Intent(mediaService, WappActivity.class);
        // All three fire methods post with id 1, so a newer status notification from any of them
        // replaces the one showing. The foreground notification uses id 3 and stays separate.
        int notifyID = 1;
        NotificationManager notificationManager = (NotificationManager) mediaService.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        String name = mediaService.getResources().getString(R.string.app_name);
        int importance = NotificationManager.IMPORTANCE_HIGH; //Set the importance level
        // Channels exist only from API 26 on. Creating an existing channel again keeps the
        // settings the user chose for it, so this can run on every call.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("channel-01", name, importance);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mediaService.getApplicationContext(), "channel-01");
        mBuilder.setSmallIcon(R.mipmap.ic_launcher);
        mBuilder.setContentTitle(notifyContent);
        mBuilder.setContentText("You have new status to view...\nTo view click here");
        mBuilder.setAutoCancel(true);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(mediaService.getApplicationContext());
        stackBuilder.addNextIntent(intent);
        // content intent
        PendingIntent contentIntent = stackBuilder.getPendingIntent(
                0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        mBuilder.setContentIntent(contentIntent);
        notificationManager.notify(notifyID, mBuilder.build());
    }

    /**
     * Same steps as fireWhatsAppNotification, but the notification opens BSActivity and uses
     * channel "channel-02".
     */
    public static void fireBusinessNotification(ReceivedNotificationsService mediaService, String fileName) {
        Log.d("MediaListenerService", "fireNotification: ");
        String notifyContent = mediaService.getResources().getString(R.string.app_name);
        Intent intent;
        if (fileName.contains(".mp4"))
            intent = new Intent(mediaService, BSActivity.class).putExtra("video", true);
        else intent = new Intent(mediaService, BSActivity.class);
        int notifyID = 1;
        NotificationManager notificationManager = (NotificationManager) mediaService.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        int importance = NotificationManager.IMPORTANCE_HIGH; //Set the importance level
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("channel-02", "BChannel Name", importance);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mediaService.getApplicationContext(), "channel-02");
        mBuilder.setSmallIcon(R.mipmap.ic_launcher);
        mBuilder.setContentTitle(notifyContent);
        mBuilder.setContentText("You have new status to view...\nTo view click here");
        mBuilder.setAutoCancel(true);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(mediaService.getApplicationContext());
        stackBuilder.addNextIntent(intent);
        // content intent
        PendingIntent contentIntent = stackBuilder.getPendingIntent(
                0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        mBuilder.setContentIntent(contentIntent);
        notificationManager.notify(notifyID, mBuilder.build());
    }

    /**
     * Same steps as fireWhatsAppNotification, but the notification opens GBWappActivity and uses
     * channel "channel-03".
     */
    public static void fireGbNotification(ReceivedNotificationsService mediaService, String fileName) {
        Log.d("MediaListenerService", "fireNotification: ");
        String notifyContent = mediaService.getResources().getString(R.string.app_name);
        Intent intent;
        if (fileName.contains(".mp4"))
            intent = new Intent(mediaService, GBWappActivity.class).putExtra("video", true);
        else intent = new Intent(mediaService, GBWappActivity.class);
        int notifyID = 1;
        NotificationManager notificationManager = (NotificationManager) mediaService.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        int importance = NotificationManager.IMPORTANCE_HIGH; //Set the importance level
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("channel-03", "GBChannel Name", importance);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mediaService.getApplicationContext(), "channel-03");
        mBuilder.setSmallIcon(R.mipmap.ic_launcher);
        mBuilder.setContentTitle(notifyContent);
        mBuilder.setContentText("You have new status to view...\nTo view click here");
        mBuilder.setAutoCancel(true);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(mediaService.getApplicationContext());
        stackBuilder.addNextIntent(intent);
        // content intent
        PendingIntent contentIntent = stackBuilder.getPendingIntent(
                0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        mBuilder.setContentIntent(contentIntent);
        notificationManager.notify(notifyID, mBuilder.build());
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        Log.d("MediaListenerService", "onCreate: ");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id is the app's package name, kept apart from the three channel ids the
            // status notifications use.
            String NOTIFICATION_CHANNEL_ID = getApplicationContext().getPackageName();
            try {
                Intent mainIntent = new Intent(this, ThemesMainActivity.class);
                NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, getResources().getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.setLightColor(Color.BLUE);
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                    ChannelCompat.configure(notificationChannel);
                ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(notificationChannel);
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
                notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
                String notifyContent = getResources().getString(R.string.app_name);
                PendingIntent pendingIntent;
                TaskStackBuilder stackBuilder = TaskStackBuilder.create(getApplicationContext());
                stackBuilder.addNextIntent(mainIntent);
                pendingIntent = stackBuilder.getPendingIntent(
                        0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                // content intent
                notificationBuilder.setContentIntent(pendingIntent);
                notificationBuilder.setContentTitle(notifyContent);
                notificationBuilder.setContentText("Notification service running...");
                // priority
                notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
                // category
                notificationBuilder.setCategory(Notification.CATEGORY_EVENT);
                // If any step in this try throws, the rest is skipped and the exception is
                // printed, so the service goes on to start watching without a foreground
                // notification. Below API 26 this whole block is skipped.
                startForeground(3, notificationBuilder.build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        settings = new AppPrefs(this);
        boolean isWappInstalled = false;
        boolean isWapp4BInstalled = false;
        boolean isGBWappInstalled = false;
        PackageManager packageManager = getPackageManager();
        // getPackageInfo throws NameNotFoundException when the package manager does not report the
        // package, which leaves that package's flag false and its folder unwatched.
        try {
            packageManager.getPackageInfo("com.whatsapp", 0);
            isWappInstalled = true;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        try {
            packageManager.getPackageInfo("com.whatsapp.w4b", 0);
            isWapp4BInstalled = true;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        try {
            packageManager.getPackageInfo("com.gbwhatsapp", 0);
            isGBWappInstalled = true;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        // For the first package, the older shared-storage folder is watched if it is a directory;
        // otherwise the folder under Android/media is watched instead.
        if (isWappInstalled) {
            statusDir = Environment.getExternalStorageDirectory().toString() + "/WhatsApp/Media/.Statuses";
            if (new File(statusDir).isDirectory()) {
                Log.d("TAG", "startWatching: installed1" + statusDir);
                (whatsAppObserver = new WhatsAppStatusObserver(this, statusDir)).startWatching();
            }else {
                altStatusDir = Environment.getExternalStorageDirectory().toString() + "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses";
                Log.d("TAG", "startWatching: installed1" + statusDir);
                (whatsAppMediaObserver = new WhatsAppMediaStatusObserver(this, altStatusDir)).startWatching();
            }
        }
        // The other two packages each have one fixed path, and the observer is started without a
        // check on the folder.
        if (isWapp4BInstalled) {
            businessStatusDir = Environment.getExternalStorageDirectory().toString() + "/WhatsApp Business/Media/.Statuses";
            Log.d("TAG", "startWatching: installed2" + businessStatusDir);
            (businessObserver = new BusinessStatusObserver(this, businessStatusDir)).startWatching();
        }
        if (isGBWappInstalled) {
            gbStatusDir = Environment.getExternalStorageDirectory().toString() + "/GBWhatsApp/Media/.Statuses";
            Log.d("TAG", "startWatching: installed3" + gbStatusDir);
            (gbObserver = new GbStatusObserver(this, gbStatusDir)).startWatching();
        }

        Log.d("MediaListenerService", "startWatching:  My Service Started and trying to watch ");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Log.d("MediaListenerService", "onDestroy: ");
        // The watches end with the service; the fields keep each observer alive until then.
        if (whatsAppObserver != null) {
            whatsAppObserver.stopWatching();
        }
        if (whatsAppMediaObserver != null) {
            whatsAppMediaObserver.stopWatching();
        }
        if (businessObserver != null) {
            businessObserver.stopWatching();
        }
        if (gbObserver != null) {
            gbObserver.stopWatching();
        }
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // Every start command re-enables notifications; the "ORIO" one that stops the service
        // turns them off again.
        settings.setNotificationEnabled(true);
        if (intent != null && intent.getAction() != null) {
            // An "ORIO" intent first sets the flag true, then false, and stopSelf leads to
            // onDestroy, which ends every watch. Any other action, or none at all, leaves the flag
            // true and the service running.
            if (intent.getAction().equals("ORIO")) {
                Log.d("MediaListenerService", "onStartCommand: STOPSELF");
                settings.setNotificationEnabled(false);
                stopSelf();
            }
        }
        // After being killed, the service is recreated with a null intent,
        // which the null check above handles.
        return START_STICKY;
    }

    @Override
    public final void onTaskRemoved(Intent rootIntent) {
        Log.d("MediaListenerService", "onTaskRemoved: ");
        Intent restartServiceIntent = new Intent(getApplicationContext(), getClass());
        // setPackage limits the intent to this app's own package.
        restartServiceIntent.setPackage(getPackageName());
        startService(restartServiceIntent);
        super.onTaskRemoved(rootIntent);
    }
}
