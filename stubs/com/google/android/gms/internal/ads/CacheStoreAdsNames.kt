// Stands in for Google Mobile Ads' internal overlay-event names (not served): the event an
// in-app overlay reports (zzfrc), its listener (zzfrd), the executor events run on (zzcbg) and
// the flag that keeps messages (zzbci). No ad service runs here, so no overlay ever reports.
package com.google.android.gms.internal.ads

import java.util.concurrent.Executor

/** One overlay event: [zza] its code, [zzb] its message. */
class zzfrc(private val code: Int, private val message: String?) {
    fun zza(): Int = code

    fun zzb(): String? = message
}

/** Told of each overlay event. */
interface zzfrd {
    fun zza(e: zzfrc)
}

object zzcbg {
    @JvmField
    val zze: Executor = Executor { it.run() }
}

object zzbci {
    /** Whether overlay messages are kept from the listener (false by default). */
    @JvmField
    val zzkv = r5.t_2.DefaultFlag(false)

    /** Whether query info is generated on the background executor (off by default). */
    @JvmField
    val zzkm = r5.t_2.DefaultFlag(false)

    /** Whether the screen-state receiver stays registered when a listener leaves (off by default). */
    @JvmField
    val zzdF = r5.t_2.DefaultFlag(false)

    /** Whether the screen-state receiver is registered as exported on Android 13 and later (off by default). */
    @JvmField
    val zzkc = r5.t_2.DefaultFlag(false)

    /** Loads the flags' stored values for [context]; no ad service runs here, so none are stored. */
    @JvmStatic
    fun zza(context: android.content.Context?) {
    }
}
