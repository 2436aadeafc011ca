/*
 * Handles Firebase Cloud Messaging callbacks. Data-only messages are passed to a handler chosen by
 * their "data_action" value. Messages that carry a notification payload are shown as a local
 * notification on a channel that is created on demand. Each new registration token is stored in
 * preferences under "fcm_token" before TokenSync.run() is called. The NotificationManager is
 * fetched lazily once and shared through getNotificationManager().
 */
package com.dalnetec.i18n.app.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Build
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import d.h.a.c.o.TokenSync
import d.i.a.a.b.ActionMessageHandler
import d.i.a.a.b.MessageHandler
import d.t.AppPreferences
import dmw.mangacat.app.R

class FCMService : FirebaseMessagingService() {
    private val logTag = "FCMService"
    /**
     * The system service is looked up on first access, and that same instance is returned to every
     * later caller.
     */
    private val notificationManagerLazy = lazy {
        applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        "From: " + remoteMessage.from

        // Check if message contains a data payload.
        remoteMessage.data.takeUnless{it.isEmpty()}?.also {
            // Handlers run only when there is no notification payload, and a data map without a
            // "data_action" key is ignored entirely.
            if (remoteMessage.notification == null) {
                // 如果持有 fcm 的notification 数据则不在本地生成通知
                remoteMessage.data["data_action"]?.also { action ->
                    (if (action == "act") {
                        ActionMessageHandler(applicationContext)
                    } else {
                        MessageHandler.DefaultMessageHandler()
                    })
                        .handle(remoteMessage.data)
                }
            }
        }

        val notification: RemoteMessage.Notification? = remoteMessage.notification
        if (notification != null) {

            // Create notification channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channelId = applicationContext.getString(R.string.notification_channel_id)
                val channelName = applicationContext.getString(R.string.notification_channel_name)
                // The channel is created only if it is missing, so an existing channel keeps its
                // current settings, including any changes the user has made.
                if (getNotificationManager().getNotificationChannel(channelId) == null) {
                    val channel = NotificationChannel(channelId, channelName, NotificationManager
                            .IMPORTANCE_DEFAULT)
                    channel.setDescription(channelName)
                    getNotificationManager().createNotificationChannel(channel)
                }
            }
            // Notification builder.
            val builder = NotificationCompat.Builder(applicationContext, applicationContext
                    .getString(R.string.notification_channel_id)).setOnlyAlertOnce(true)
            builder.setSmallIcon(R.mipmap.ic_launcher)

            // Pending intent.
            val intent = remoteMessage.toIntent()
            val link: String? = notification.clickAction
            if (link != null) {
                // A clickAction is used only if some activity resolves it with CATEGORY_DEFAULT;
                // otherwise the tap falls back to a main/launcher launch.
                val actions: List<ResolveInfo> = application.packageManager.queryIntentActivities(Intent(link)
                        .addCategory(Intent.CATEGORY_DEFAULT), PackageManager.GET_RESOLVED_FILTER)
                if (actions.size > 0) {
                    intent.setAction(link)
                } else {
                    intent.setAction(Intent.ACTION_MAIN)
                    intent.addCategory(Intent.CATEGORY_LAUNCHER)
                }
            }
            // Limiting the intent to this package means the action can only resolve to this app's
            // own activities.
            intent.setPackage(applicationContext.packageName)
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            // The fixed request code 102 with FLAG_CANCEL_CURRENT cancels any earlier matching
            // PendingIntent and issues a new one for the latest message.
            val pendingIntent = PendingIntent.getActivity(applicationContext, 102, intent, PendingIntent.FLAG_CANCEL_CURRENT)
            builder.setContentIntent(pendingIntent)
            builder.setContentTitle(notification.title)
            builder.setContentText(notification.body)
            builder.setAutoCancel(true)
            builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)

            // Build notification.
            getNotificationManager().notify(System.currentTimeMillis().toInt(), builder.build())
        }
    }

    override fun onNewToken(token: String) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the new token is readable in-process before TokenSync.run() starts.
        AppPreferences.mPreferences.edit().putString("fcm_token", token).apply()
        TokenSync.run()
    }

    fun getNotificationManager(): NotificationManager{
        return notificationManagerLazy.value
    }
}
