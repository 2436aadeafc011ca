/*
 * Collects the values that loaders report to a segment into one list that can be shared between
 * threads.
 */
package com.google.common.cache

/** A cache segment as the loaders call it: [b] is told of each loaded value ([Loaded.l]). */
class t_2 {
    @JvmField
    val b = Loaded()

    class Loaded {
        @JvmField
        val values = ArrayList<Any?>()

        fun l(value: Any?) {
            // The lock is on the list itself, so adds from several loader threads do not
            // interleave.
            synchronized(values) { values.add(value) }
        }
    }
}
