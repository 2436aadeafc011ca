/*
 * Consumes messages with what 1 and nothing else.
 */
package com.bumptech.glide.load.engine

import android.os.Handler
import android.os.Message

/** The main-thread callback that releases a resource posted with what = 1. */
class b0_2(@JvmField val kind: Int) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        if (msg.what == 1) {
            (msg.obj as Resource<*>).recycle()
            return true
        }
        // false lets the Handler's own handleMessage take the message.
        return false
    }
}
