package group.deny.google

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.e_2
import com.google.firebase.messaging.RemoteMessage
import o3.LoadTarget
import app.book.dao.DownloadDao

class PushIconLoadListener(
  val service: FCMService,
  val data: DownloadDao,
  val message: RemoteMessage
) : e_2 {
  /**
   * Returning false lets the image loader go on to deliver the resource to the target as well.
   */
  override fun b(
    resource: Any,
    model: Any,
    target: LoadTarget,
    dataSource: DataSource
  ): Boolean {
    service.showNotification(data, resource as Drawable, message)
    return false
  }

  /**
   * On load failure the notification is still shown, just without a picture.
   */
  override fun a(target: LoadTarget) {
    service.showNotification(data, null, message)
  }
}
