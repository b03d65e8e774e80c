/*
 * Adds no behaviour: the parent's filter, WhatsApp notification and vibration apply unchanged, and
 * only the path the caller passes differs.
 */
package medialistener;

import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreServices.ReceivedNotificationsService;

/**
 * Watches WhatsApp's .Statuses folder under Android/media, used when the legacy folder is absent;
 * it notifies as WhatsAppStatusObserver does.
 */
public class WhatsAppMediaStatusObserver extends WhatsAppStatusObserver {

    public WhatsAppMediaStatusObserver(ReceivedNotificationsService service, String path) {
        super(service, path);
    }
}
