/*
 * Callers must check the SDK level before calling, since setAllowBubbles is absent below API 29.
 */
package medialistener;

import android.app.NotificationChannel;

/**
 * The channel setting that exists only from API 29: the service's channel shows no bubbles.
 */
public final class ChannelCompat {

    public static void configure(NotificationChannel channel) {
        channel.setAllowBubbles(false);
    }
}
