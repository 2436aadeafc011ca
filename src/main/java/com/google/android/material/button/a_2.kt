/*
 * Declares one command, a, that takes a view that may be null and returns true when it handled it.
 */
package com.google.android.material.button

import android.view.View

/** A command run on a view that answers whether it was handled. Written from its callers. */
interface a_2 {
    fun a(p0: View?): Boolean
}
