/*
 * A Glide request listener that posts the push notification once the image request ends. It passes
 * the drawable on success and no picture on failure.
 */
package group.deny.google

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target as LoadTarget
import com.google.firebase.messaging.RemoteMessage

class PushIconLoadListener(
  val service: FCMService,
  val data: RemoteMessage.Notification,
  val message: RemoteMessage
) : RequestListener<Drawable> {
  override fun onResourceReady(
    resource: Drawable,
    model: Any,
    target: LoadTarget<Drawable>,
    dataSource: DataSource,
    isFirstResource: Boolean
  ): Boolean {
    service.showNotification(data, resource as Drawable, message)
    // Returning false lets Glide deliver the result to the target as usual.
    return false
  }

  override fun onLoadFailed(e: GlideException?, model: Any, target: LoadTarget<Drawable>, isFirstResource: Boolean): Boolean {
    service.showNotification(data, null, message)
    // Also false, so the failure still reaches the target.
    return false
  }
}
