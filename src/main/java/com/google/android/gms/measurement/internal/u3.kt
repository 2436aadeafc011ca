/*
 * Two callbacks for the end of an upload. s receives the upload's record, and w receives a success
 * flag, the app id and a list of row ids.
 */
package com.google.android.gms.measurement.internal

import java.io.IOException

/**
 * The measurement service told how an upload ended, under the short name the network callback
 * (androidx.work.impl.model.y_2) calls: w(ok, status, error, body, appId, rowIds).
 */
interface u3 {
    /** An upload of [name] ended (status, error, body); [info] is the upload's record, as the network callback passes it on. */
    fun s(name: String?, status: Int, error: IOException?, data: ByteArray?, info: y3_2?)

    /**
     * Every value except ok and status may be null.
     */
    fun w(ok: Boolean, status: Int, error: IOException?, data: ByteArray?, appId: String?, rowIds: List<*>?)
}
