/*
 * A holder whose only state is one mutable list; the list is empty at creation and accepts nulls.
 */
package com.facebook.applinks

/** A pool the load jobs return to, under the short name the job factory uses. */
class b_2 {
    @JvmField
    val items = ArrayList<Any?>()
}
