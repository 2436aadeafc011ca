/*
 * A one-method supplier whose get returns a non-null value on each call.
 */
package com.google.common.reflect

/** Provides one value each time [get] is called, under the short name its callers use. */
interface x_2 {
    fun get(): Any
}
