/*
 * Wraps Firebase Messaging: the callback-based token request becomes a suspending call, while
 * topic changes are fired without waiting for their results.
 */
package group.deny.platform_google

import android.content.Context
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * The Google push provider (Firebase Cloud Messaging) that PushProvider keeps: the device's push
 * token and the topic subscriptions. Nothing is asked of Firebase until a provider is registered
 * and called.
 */
open class GooglePushProvider {

    /** The push token, or "" when Firebase could not give one. */
    open suspend fun requestPushToken(context: Context): String =
        suspendCancellableCoroutine { continuation ->
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                continuation.resume(if (task.isSuccessful) task.result ?: "" else "")
            }
        }

    /**
     * context is not used, since Firebase's own singleton is used. The returned task is not
     * observed, so this returns before the subscription completes.
     */
    open fun subscribeTopic(context: Context, topic: String) {
        FirebaseMessaging.getInstance().subscribeToTopic(topic)
    }

    /**
     * Each topic gets its own unsubscribe request; an empty list sends none.
     */
    open fun unsubscribeTopic(context: Context, topics: List<String>) {
        topics.forEach { FirebaseMessaging.getInstance().unsubscribeFromTopic(it) }
    }
}
