package medialistener;

import android.os.FileObserver;

import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreServices.ReceivedNotificationsService;

import app.media2.StatusFileUtils;

/**
 * Watches GB WhatsApp's .Statuses folder and posts the GB notification for each new file while
 * notifications are on.
 */
public class GbStatusObserver extends FileObserver {
    public final ReceivedNotificationsService service;

    public GbStatusObserver(ReceivedNotificationsService service, String path) {
        super(path, FileObserver.CREATE | FileObserver.MOVED_TO);
        this.service = service;
    }

    @Override
    public void onEvent(int event, String fileName) {
        if (fileName == null || !service.settings.isNotificationEnabled()) {
            return;
        }
        ReceivedNotificationsService.fireGbNotification(service, fileName);
        if (service.settings.isVibrationEnabled()) {
            StatusFileUtils.vibrate(service);
        }
    }
}
