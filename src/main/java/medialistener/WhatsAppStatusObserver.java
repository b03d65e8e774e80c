/*
 * FileObserver base for the status watchers. The system calls onEvent on a thread of its own once
 * the owner has called startWatching. onEvent checks the service's settings and hands the file
 * name to post, the one hook subclasses override.
 */
package medialistener;

import android.os.FileObserver;

import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreServices.ReceivedNotificationsService;

import app.media2.StatusFileUtils;

/**
 * Watches WhatsApp's legacy .Statuses folder. A file created in it or moved into it posts the
 * WhatsApp notification while notifications are on, and vibrates while vibration is on.
 */
public class WhatsAppStatusObserver extends FileObserver {
    public final ReceivedNotificationsService service;

    public WhatsAppStatusObserver(ReceivedNotificationsService service, String path) {
        // Only files created in the folder or moved into it are reported; deletes and edits raise
        // no event here.
        super(path, FileObserver.CREATE | FileObserver.MOVED_TO);
        this.service = service;
    }

    @Override
    public void onEvent(int event, String fileName) {
        // A null name comes with events about the watched folder itself. Returning here first
        // means that with notifications off there is no vibration either.
        if (fileName == null || !service.settings.isNotificationEnabled()) {
            return;
        }
        post(fileName);
        if (service.settings.isVibrationEnabled()) {
            StatusFileUtils.vibrate(service);
        }
    }

    // The app's own notification for a new status; the Business and GB observers post theirs.
    public void post(String fileName) {
        ReceivedNotificationsService.fireWhatsAppNotification(service, fileName);
    }
}
