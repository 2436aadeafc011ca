// Stands in for Google Mobile Ads' internal callback names (not served) that the app's merged
// holders implement or call: zzfyz an asynchronous step giving a future (zza), zzfzp a future's
// callback (zzb on success, zza on failure), zzfnt a timing listener (zza elapsed time of an
// event, zzb the same with a detail), zzamk a listener told of one response (zzamp), and zzcbl a
// future that is completed by hand (zzd); zzbca the flag type, zzbdz.zzk the flag that allows the
// background path of query-info generation, zzcai.zzb the background executor, and zzbtm the
// query-info generator, which reports a failure since no ad service runs here.
package com.google.android.gms.internal.ads

import android.content.Context
import com.google.android.gms.ads.AdFormat
import com.google.android.gms.ads.nonagon.signalgeneration.k_2
import com.google.common.util.concurrent.AbstractFuture
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import com.google.common.util.concurrent.m0_2

interface zzfyz {
    fun zza(): m0_2
}

interface zzfzp {
    fun zzb(result: Any?)

    fun zza(e: Throwable)
}

interface zzfnt {
    fun zza(eventType: Int, string: Long)

    fun zzb(eventType: Int, string: Long, detail: String)
}

/** One response handed to a [zzamk]. */
open class zzamp

interface zzamk {
    fun zza(p0: zzamp)
}

/** A future set by [zzd]. */
open class zzcbl : AbstractFuture<Any?>() {
    /** Completes this future with [value]; false when it was already complete. */
    fun zzd(value: Any?): Boolean = set(value)
}

typealias zzbca = r5.t_2.DefaultFlag

object zzbdz {
    @JvmField
    val zzk = zzbdx.Flag(false)
}

object zzcai {
    @JvmField
    val zzb: Executor = Executors.newCachedThreadPool()
}

/** Generates the query info of an ad request of [format] with [requestData]. */
class zzbtm(private val context: Context, private val format: AdFormat, private val requestData: Any?, private val extras: Any?) {
    fun zzb(callback: k_2) {
        callback.onFailure("No ad service: no query info for " + format.name)
    }
}
