/*
 * Saves new FCM tokens and queues a push registration, and shows each message that has a
 * notification part as a system notification. When an image URL is present, Glide loads it and
 * PushIconLoadListener calls showNotification with the drawable or null. showNotification builds
 * the channel, the tap PendingIntent and the notification, reporting each step to
 * PushAutoTrackHelper.
 */
package group.deny.google

import android.app.ActivityOptions
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import androidx.core.app.NotificationCompat.BigPictureStyle as PictureStyle
import androidx.core.app.NotificationCompat.Builder as NotificationBuilder
import app.work.util.ParcelReader
import com.bumptech.glide.Glide
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import dmw.mangacat.app.R

class FCMService : FirebaseMessagingService() {
  companion object {
    const val defaultRequestCode = 0
  }

  /**
   * Resolved on first use, once the service has its application context.
   */
  val mNotificationManager = lazy {
    applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
  }

  override fun onNewToken(token: String) {
    com.google.firebase.AppPreferences.settings.edit().putString("fcm_token", token).apply()
    ParcelReader.enqueuePushRegister()
  }

  override fun onMessageReceived(remoteMessage: RemoteMessage) {
    // The notification part, built from the message's data when it carries one (getNotification).
    // Messages without a payload show nothing.
    if (remoteMessage.notification != null) {
      val data = remoteMessage.notification!!
      val imageUrl = data.imageUrl
      // With an image URL, the notification is posted later by PushIconLoadListener, whether the
      // load succeeds or fails; futureTarget is null exactly when there is no URL.
      val futureTarget = if (imageUrl != null) {
        Glide
          .with(applicationContext)
          .`as`(Drawable::class.java)
          .load(imageUrl)
          .listener(PushIconLoadListener(this, data, remoteMessage))
          .submit()
      } else {
        null
      }
      // 如果url无法解析 直接显示
      if (futureTarget == null) showNotification(data, null, remoteMessage)
    }
  }

  fun showNotification(data: RemoteMessage.Notification, drawable: Drawable?, message: RemoteMessage) {
    val notifyManager = mNotificationManager.value
    if (SDK_INT >= Build.VERSION_CODES.O) {
      // create the push channel if it does not exist yet
      if (notifyManager.getNotificationChannel("belvenix-push-channel") == null) {
        val channel = NotificationChannel("belvenix-push-channel", "StoryApp Notifications", NotificationManager.IMPORTANCE_DEFAULT)
        channel.enableLights(true)
        channel.lightColor = Color.RED
        channel.setShowBadge(true)
        channel.description = "StoryApp Notifications"
        notifyManager.createNotificationChannel(channel)
      }
    }
    val builder = NotificationBuilder(applicationContext, "belvenix-push-channel")
    // only alert once
    builder.setOnlyAlertOnce(true)
    builder.setSmallIcon(R.mipmap.ic_launcher)
    val intentNotification = message.toIntent()
    // A clickAction that some installed activity resolves with the default category is kept;
    // otherwise the tap opens the launcher activity. Without a clickAction, the action from
    // toIntent stays.
    if (data.clickAction != null) {
      val resolveInfoList = application.packageManager.queryIntentActivities(
        Intent(data.clickAction).addCategory(Intent.CATEGORY_DEFAULT),
        PackageManager.GET_RESOLVED_FILTER
      )
      if (resolveInfoList.size > 0) {
        intentNotification.action = data.clickAction
      } else {
        intentNotification.action = Intent.ACTION_MAIN
        intentNotification.addCategory(Intent.CATEGORY_LAUNCHER)
      }
    }
    intentNotification.setPackage(applicationContext.packageName)
    intentNotification.addCategory(Intent.CATEGORY_DEFAULT)
    // Android 12 (API 31) and up require a mutability flag, so FLAG_IMMUTABLE is added there;
    // FLAG_CANCEL_CURRENT replaces an equal pending intent with the same request code.
    val flags = if (SDK_INT >= 31) {
      PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
    } else {
      PendingIntent.FLAG_CANCEL_CURRENT
    }
    // Current millis truncated to Int, so the value wraps and can be negative; messages handled in
    // different milliseconds get separate pending intents.
    val requestCode = System.currentTimeMillis().toInt()
    // On API 34 and up, the options let the pending intent start its activity from the background;
    // older versions pass none.
    val options = if(SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
      ActivityOptions.makeBasic().apply {
        setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED)
      }.toBundle()
    }else{
      null
    }
    // Tracking hooks wrap PendingIntent.getActivity with the same arguments, before and after it.
    PushAutoTrackHelper.hookIntentGetActivityBundle(
      applicationContext,
      requestCode,
      intentNotification,
      flags,
      options
    )
    val intent = PendingIntent.getActivity(
      applicationContext,
      requestCode,
      intentNotification,
      flags,
      options
    )
    PushAutoTrackHelper.hookPendingIntentGetActivityBundle(
      intent,
      applicationContext,
      requestCode,
      intentNotification,
      flags,
      options
    )
    builder.setContentIntent(intent)
    builder.setContentTitle(data.title)
    builder.setContentText(data.body)
    // auto cancel
    builder.setAutoCancel(true)
    // high priority
    builder.setPriority(1)
    (drawable as? BitmapDrawable)?.let {
      // Only a BitmapDrawable supplies the picture; other drawable types show the notification without it.
      builder.setLargeIcon(it.bitmap)
      val style = PictureStyle()
      style.setBigContentTitle(data.title)
      style.bigPicture(it.bitmap)
      // Null hides the large icon in the expanded view, so the picture is not shown twice.
      style.bigLargeIcon(null)
      builder.setStyle(style)
    }
    // A millisecond-based ID makes each message post a new notification rather than replace the
    // last one, unless two give the same truncated value.
    val notificationId = System.currentTimeMillis().toInt()
    val notification = builder.build()
    notifyManager.notify(notificationId, notification)
    PushAutoTrackHelper.onNotify(notifyManager, notificationId, notification)
  }
}
