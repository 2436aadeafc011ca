/*
 * Stores the amount and its unit unchanged and converts them only when millis is read.
 */
package com.google.android.gms.measurement.internal

import java.util.concurrent.TimeUnit

/** A span of time under the short name the merged provider gives (kind 25): [a] in [b]; [millis] the same in milliseconds. */
class q0_2(@JvmField val a: Long, @JvmField val b: TimeUnit) {
    /**
     * For example, a = 2 with SECONDS gives 2000; TimeUnit clamps an overflow to Long.MAX_VALUE.
     */
    val millis: Long get() = b.toMillis(a)
}
