/*
 * ScreenStateReceiver registers a broadcast receiver for screen on, screen off and user present,
 * at most once per instance. The no-argument constructor prepares a WeakHashMap and an e_2
 * receiver. register stores the application context and picks the registration route from ads
 * flags and the SDK level. The second constructor puts a name and a RoomOpenHelper in those
 * fields, so register does nothing on such instances. register and unregister synchronize on the
 * instance.
 */
package app.receiver

import ads.client.AdsFlags
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.room.RoomOpenHelper
import com.google.android.gms.internal.ads.zzbci
import common.ReceiverRegistrar
import java.util.WeakHashMap

class ScreenStateReceiver {
    @JvmField
    var enabled: Boolean = false

    @JvmField
    val receivers: Any?

    @JvmField
    val screenReceiver: Any?

    @JvmField
    var context: Context? = null

    @JvmField
    var screenOn: Boolean = false

    constructor() {
        enabled = false
        receivers = WeakHashMap<Any, Any>()
        screenReceiver = com.facebook.internal.e_2(this, 13)
    }

    constructor(context: Context, name: String?, callback: RoomOpenHelper, enabled: Boolean, screenOn: Boolean) {
        this.context = context
        screenReceiver = name
        receivers = callback
        this.enabled = enabled
        this.screenOn = screenOn
    }

    @Synchronized
    fun register(context: Context) {
        if (enabled) return
        val receiver = screenReceiver as? com.facebook.internal.e_2 ?: return

        this.context = context.applicationContext ?: context
        zzbci.zza(this.context)

        val screenReceiverIntent = zzbci.zzdF
        val adsFlags = AdsFlags.instance
        // screenOn is read from an ads flag, not from the screen, and later decides whether
        // unregister only removes the receiver from the map.
        screenOn = adsFlags.settings.zzb(screenReceiverIntent) as Boolean

        val screenStateFilter = IntentFilter().apply {
            addAction(Intent.ACTION_SCREEN_ON)
            addAction(Intent.ACTION_SCREEN_OFF)
            addAction(Intent.ACTION_USER_PRESENT)
        }

        val receiverExported = zzbci.zzkc
        // ReceiverRegistrar is used only when the flag is set and the device runs API 33 or later;
        // otherwise the plain Context call registers it.
        if (
            adsFlags.settings.zzb(receiverExported) as Boolean && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
        ) {
            ReceiverRegistrar.register(this.context, receiver, screenStateFilter)
        } else {
            this.context?.registerReceiver(receiver, screenStateFilter)
        }
        enabled = true
    }

    @Synchronized
    fun unregister(context: Context, receiver: BroadcastReceiver) {
        if (screenOn) {
            @Suppress("UNCHECKED_CAST")
            (receivers as? WeakHashMap<Any, Any>)?.remove(receiver)
        } else {
            context.unregisterReceiver(receiver)
        }
    }
}
