// Stands in for Google Mobile Ads' internal callback names (not served) that the app's merged
// holders implement or call: zzfyz an asynchronous step giving a future (zza), zzfzp a future's
// callback (zzb on success, zza on failure), zzfnt a timing listener (zza elapsed time of an
// event, zzb the same with a detail), zzamk a listener told of one response (zzamp), and zzcbl a
// future that is completed by hand (zzd). No ad service runs here; these only carry the calls.
package com.google.android.gms.internal.ads

import com.google.common.util.concurrent.AbstractFuture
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
