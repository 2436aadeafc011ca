/*
 * Declares one callback, g, that takes nothing and returns nothing.
 */
package com.google.android.gms.common.internal

/** A listener told when a pending call is cancelled: [g] (from its implementers). */
interface e_2 {
    fun g()
}
