/*
 * Checks the foreground service that watches status folders and posts notifications. Opening the
 * main screen starts the service, and the test then builds and runs it by hand with that same
 * intent. Packages are registered as installed and their status folders created beforehand, so the
 * service has folders to watch. Because the watcher runs on its own thread, each new file is
 * awaited by polling notification id 1 until a different Notification object appears. Where a
 * notification leads is read from the last intent saved in its PendingIntent.
 */
package com.TS.StatusSaverforWhatsapp.LorbeLix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;

import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.ThemesMainActivity;
import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreServices.ReceivedNotificationsService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** The new-status service as the main screen starts it, with status folders made here. */
@RunWith(RobolectricTestRunner.class)
public class StatusNotificationServiceTest {
    private static final String SCREENS = "com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.";
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = app.getSystemService(NotificationManager.class);

    private ReceivedNotificationsService startFromMainScreen() {
        Robolectric.buildActivity(ThemesMainActivity.class, new Intent(app, ThemesMainActivity.class)).setup();
        // Pops the service start made by the main screen. Checking its component ensures that
        // intent, with whatever extras it carries, is the one replayed below.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(ReceivedNotificationsService.class.getName(), start.getComponent().getClassName());
        // startCommand(0, 1) delivers the intent with no flags and start id 1.
        return Robolectric.buildService(ReceivedNotificationsService.class, start).create().startCommand(0, 1).get();
    }

    private static Intent tapTarget(Notification notification) {
        // The last saved intent is the activity a tap brings to the front.
        Intent[] intents = shadowOf(notification.contentIntent).getSavedIntents();
        return intents[intents.length - 1];
    }

    private static void installed(String packageName) {
        // Only the package name is set, which is enough for the shadow package manager to report
        // the app as installed.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void runsInForegroundWithANotificationThatOpensTheMainScreen() {
        ReceivedNotificationsService service = startFromMainScreen();
        Notification running = shadowOf(service).getLastForegroundNotification();
        assertNotNull(running);
        PendingIntent tap = running.contentIntent;
        assertNotNull("the notification opens the app", tap);
        assertEquals(ThemesMainActivity.class.getName(), tapTarget(running).getComponent().getClassName());
    }

    @Test
    public void aNewStatusPostsItsAppsNotificationOpeningItsScreenOnTheVideosTabForAnMp4() throws Exception {
        String[][] apps = {
                {"com.whatsapp", "WhatsApp/Media/.Statuses", "WappActivity"},
                {"com.whatsapp.w4b", "WhatsApp Business/Media/.Statuses", "BSActivity"},
                {"com.gbwhatsapp", "GBWhatsApp/Media/.Statuses", "GBWappActivity"}};
        for (String[] each : apps) {
            installed(each[0]);
            // mkdirs also creates the parent folders. The folders must exist before the service
            // starts, so it has them to watch.
            new File(Environment.getExternalStorageDirectory(), each[1]).mkdirs();
        }
        ReceivedNotificationsService service = startFromMainScreen();
        for (String[] each : apps) {
            File folder = new File(Environment.getExternalStorageDirectory(), each[1]);
            // A .jpg posts a notification whose tap intent has the "video" extra false, while the
            // .mp4 below sets it true.
            Notification image = awaitNew(null, new File(folder, "status1.jpg"));
            assertEquals(SCREENS + each[2], tapTarget(image).getComponent().getClassName());
            assertEquals(false, tapTarget(image).getBooleanExtra("video", false));

            // Passing the image notification as the baseline makes this wait for a fresh post
            // under the same id 1.
            Notification video = awaitNew(image, new File(folder, "status2.mp4"));
            assertEquals(SCREENS + each[2], tapTarget(video).getComponent().getClassName());
            assertEquals(true, tapTarget(video).getBooleanExtra("video", false));
        }

        // a stopped service watches no longer
        Notification last = shadowOf(notifications).getNotification(1);
        service.onDestroy();
        new File(Environment.getExternalStorageDirectory(), apps[0][1] + "/status3.jpg").createNewFile();
        // The sleep gives the observer thread time to post if it were still watching. The
        // assertSame then shows notification 1 is still the same object.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(last, shadowOf(notifications).getNotification(1));
    }

    /** Writes the file and waits for the observer (its own thread) to post notification 1 anew. */
    private Notification awaitNew(Notification before, File status) throws Exception {
        // A null before means whatever currently sits under id 1 becomes the baseline.
        Notification old = before != null ? before : shadowOf(notifications).getNotification(1);
        status.createNewFile();
        // Up to 500 rounds of 10 ms, about 5 s, idling the main looper each time so posts handed
        // to it are delivered.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Notification now = shadowOf(notifications).getNotification(1);
            if (now != null && now != old) {
                return now;
            }
            Thread.sleep(10);
        }
        // Reached only after the loop times out. It fails with the file's path in the message when
        // notification 1 never changed.
        assertNotSame("no notification for " + status, old, shadowOf(notifications).getNotification(1));
        return null;
    }
}
