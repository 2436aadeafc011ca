/*
 * One callback, b, through which an upload reports its whole result at once; every value except
 * the status may be null.
 */
package com.google.android.gms.measurement.internal

import java.io.IOException

/**
 * The callback of a measurement upload (from its implementers): [b] gets the request's name, the
 * HTTP status, the error (null when none), the response body and the response headers.
 */
interface r0 {
    fun b(key: String?, status: Int, error: IOException?, data: ByteArray?, headers: Map<*, *>?)
}
