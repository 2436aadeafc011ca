// Stands in for Google Mobile Ads' signal generator (not served). No ad service runs here, so a
// signal request always fails: the future of M(...).zzc() completes with an IllegalStateException.
package com.google.android.gms.ads.nonagon.signalgeneration

import android.content.Context
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

class b_2(
    /** The context signals are gathered for. */
    @JvmField val b: Context?,
    /** The ad-request reporter. */
    @JvmField val m: Any? = null,
    /** The executor the generator reports on. */
    @JvmField val e: Any? = null
) {
    /** One signal request; [zzc] is its result. */
    class Request(private val future: ListenableFuture<Any?>) {
        fun zzc(): ListenableFuture<Any?> = future
    }

    fun M(context: Context?, requestInfo: Any?, format: String?, request: Any?, extras: Any?): Request =
        Request(Futures.immediateFailedFuture(IllegalStateException("no ad service: no signals for $format")))
}
