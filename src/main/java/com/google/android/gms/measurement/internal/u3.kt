package com.google.android.gms.measurement.internal

import java.io.IOException

/**
 * The measurement service told how an upload ended, under the short name the network callback
 * (androidx.work.impl.model.y_2) calls: w(ok, status, error, body, appId, rowIds).
 */
interface u3 {
    fun w(ok: Boolean, status: Int, error: IOException?, data: ByteArray?, appId: String?, rowIds: List<*>?)
}
