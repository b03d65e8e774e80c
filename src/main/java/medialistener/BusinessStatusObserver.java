package medialistener;

import android.os.FileObserver;

import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreServices.ReceivedNotificationsService;

import app.media2.StatusFileUtils;

/**
 * Watches WhatsApp Business's .Statuses folder and posts the Business notification for each new
 * file while notifications are on.
 */
public class BusinessStatusObserver extends FileObserver {
    public final ReceivedNotificationsService service;

    public BusinessStatusObserver(ReceivedNotificationsService service, String path) {
        super(path, FileObserver.CREATE | FileObserver.MOVED_TO);
        this.service = service;
    }

    @Override
    public void onEvent(int event, String fileName) {
        if (fileName == null || !service.settings.isNotificationEnabled()) {
            return;
        }
        ReceivedNotificationsService.fireBusinessNotification(service, fileName);
        if (service.settings.isVibrationEnabled()) {
            StatusFileUtils.vibrate(service);
        }
    }
}
