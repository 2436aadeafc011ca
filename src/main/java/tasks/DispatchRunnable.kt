/*
 * Posts one query-info generation as a Runnable, so whichever executor runs it decides the thread.
 */
package tasks

import android.content.Context
import com.google.android.gms.ads.AdFormat
import com.google.android.gms.ads.nonagon.signalgeneration.k_2
import com.google.android.gms.internal.ads.zzbtm
import request.AdRequestParams

/**
 * Generates the query info of [request] for [format] off the calling thread and tells [callback]
 * (kind 13, the only kind built).
 */
class DispatchRunnable(
    private val context: Context,
    private val format: AdFormat,
    private val request: AdRequestParams,
    private val callback: k_2,
    private val kind: Int
) : Runnable {
    override fun run() {
        // Builds a zzbtm from context, format and the request's requestData, with null as its
        // fourth argument, and hands callback to its zzb.
        zzbtm(context, format, request.requestData, null).zzb(callback)
    }
}
