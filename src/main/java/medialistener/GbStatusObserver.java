/*
 * Reuses the parent's event filter, settings checks and vibration, and replaces only the
 * notification posted.
 */
package medialistener;

import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreServices.ReceivedNotificationsService;

/**
 * Watches GB WhatsApp's .Statuses folder and posts the GB notification for each new file, as
 * WhatsAppStatusObserver does for WhatsApp.
 */
public class GbStatusObserver extends WhatsAppStatusObserver {

    public GbStatusObserver(ReceivedNotificationsService service, String path) {
        super(service, path);
    }

    @Override
    public void post(String fileName) {
        // Reached only after the parent's null and setting checks pass.
        ReceivedNotificationsService.fireGbNotification(service, fileName);
    }
}
