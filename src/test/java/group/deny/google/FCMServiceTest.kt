/*
 * Builds RemoteMessages from bundles of notification fields and hands them to FCMService. The
 * posted notification is read back through the shadow of the application's NotificationManager.
 * The first test goes through onMessageReceived and checks the title and text. The second calls
 * showNotification directly with a ColorDrawable as the loaded picture. That drawable is not a
 * BitmapDrawable, and the notification must still post with its title.
 */
package group.deny.google

import android.app.Notification
import android.app.NotificationManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A push message with a notification part, handed to the app's messaging service, shows its notification. */
@RunWith(RobolectricTestRunner::class)
class FCMServiceTest {
    @Test
    fun aPushMessageShowsItsNotification() {
        // setupService creates the service and runs its onCreate before any message is delivered.
        val service = Robolectric.setupService(FCMService::class.java)
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "New chapter")
            putString("gcm.n.body", "The Lantern Keeper has a new chapter")
        }))

        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        // single fails the test unless the service posted exactly one notification.
        val shown = shadowOf(manager).allNotifications.single()
        assertEquals("New chapter", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("The Lantern Keeper has a new chapter", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }

    @Test
    fun aPushWhosePictureIsNoBitmapShowsItsNotification() {
        val service = Robolectric.setupService(FCMService::class.java)
        val message = RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "New chapter")
            putString("gcm.n.image", "https://reader.example/new-chapter.gif")
        })
        // the picture loaded as a drawable that is no bitmap (as an animated picture is)
        service.showNotification(message.notification!!, ColorDrawable(Color.BLUE), message)

        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        // Again exactly one notification must have been posted, carrying the message's title.
        assertEquals("New chapter", shadowOf(manager).allNotifications.single().extras.getCharSequence(Notification.EXTRA_TITLE).toString())
    }
}
