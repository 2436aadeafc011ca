/*
 * Gets the system notification manager once, when the object is built.
 */
package notifications

import android.app.NotificationManager
import android.content.Context

/**
 * The system notification manager for [context], read to learn whether the user allows the
 * app's notifications.
 */
class NotificationStatus(context: Context) {
    /**
     * A null service would make this cast throw when the object is built.
     */
    val notificationManager: NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
}
