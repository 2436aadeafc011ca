// Stands in for Google Mobile Ads' internal debug-logging names (not served): the flag that turns
// the debug-logging updater on (zzbdx.zza, off by default), the ads client state (zzcas: zza its
// holder, zzl whether debug logging is on), the ads logger (zzcat) and the watcher that logs a
// failed background future (zzcbj). No ad service runs here.
package com.google.android.gms.internal.ads

import android.util.Log
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executor

object zzbdx {
    /** A boolean flag read with zze(). */
    class Flag(@JvmField var value: Boolean) {
        fun zze(): Any = value
    }

    @JvmField
    val zza = Flag(false)
}

object zzcas {
    @JvmField
    val zza = zzcas

    @JvmField
    var debugLogging = false

    @JvmStatic
    fun zzl(): Boolean = debugLogging
}

object zzcat {
    private const val TAG = "Ads"

    @JvmStatic
    fun zzi(msg: String) {
        Log.i(TAG, msg)
    }

    @JvmStatic
    fun zzk(msg: String, e: Throwable?) {
        Log.w(TAG, msg, e)
    }

    @JvmStatic
    fun zze(msg: String) {
        Log.d(TAG, msg)
    }

    @JvmStatic
    fun zzh(msg: String, e: Throwable?) {
        Log.e(TAG, msg, e)
    }
}

object zzcbj {
    /** Logs the failure of [future] under [name] once it is done. */
    @JvmStatic
    fun zza(future: ListenableFuture<*>, name: String) {
        future.addListener({
            try {
                future.get()
            } catch (e: Exception) {
                Log.w("Ads", name, e)
            }
        }, Executor { it.run() })
    }
}
