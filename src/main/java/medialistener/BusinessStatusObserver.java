/*
 * Reuses the parent's event filter, settings checks and vibration, and replaces only the
 * notification posted.
 */
package medialistener;

import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreServices.ReceivedNotificationsService;

/**
 * Watches WhatsApp Business's .Statuses folder and posts the Business notification for each new file, as
 * WhatsAppStatusObserver does for WhatsApp.
 */
public class BusinessStatusObserver extends WhatsAppStatusObserver {

    public BusinessStatusObserver(ReceivedNotificationsService service, String path) {
        super(service, path);
    }

    @Override
    public void post(String fileName) {
        // Reached from the parent's onEvent only after the null and setting checks, so the
        // override needs none of its own.
        ReceivedNotificationsService.fireBusinessNotification(service, fileName);
    }
}
