package group.deny.platform_api

import android.content.Context
import com.belvenix.app.BelveNixApplication
import group.deny.platform_google.GooglePushProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object PushProvider {

    private val providers = mutableMapOf<String, GooglePushProvider>()

    fun registerProvider(provider: GooglePushProvider) {
        // Always stored under one fixed key, so a later registration replaces the earlier
        // provider.
        providers["Google"] = provider
    }

    @JvmStatic
    fun requestPushToken(context: BelveNixApplication, block: suspend (String) -> Unit) {
        // Each call builds its own scope; SupervisorJob keeps a failure in one request from
        // cancelling anything else, and immediate dispatch starts the work at once when already on
        // the main thread.
        CoroutineScope(Dispatchers.Main.immediate + SupervisorJob()).launch {
            context.requestPushTokenBody(block)
        }
    }

    /** Subscribes the device to [topic] through the registered provider, if any. */
    fun subscribeTopic(context: Context, topic: String) {
        providers["Google"]?.subscribeTopic(context, topic)
    }

    /** Unsubscribes the device from each of [topics] through the registered provider, if any. */
    fun unsubscribeTopic(context: Context, topics: List<String>) {
        providers["Google"]?.unsubscribeTopic(context, topics)
    }

    /** Hands the registered provider's push token to [block]; does nothing with no provider. */
    private suspend fun BelveNixApplication.requestPushTokenBody(block: suspend (String) -> Unit) {
        val provider = providers["Google"] ?: return
        block(provider.requestPushToken(this))
    }
}
