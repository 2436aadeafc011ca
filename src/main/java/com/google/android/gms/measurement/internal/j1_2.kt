/*
 * Holds its parts as public fields set by the constructor. The companion checks throw
 * IllegalStateException with the message Component not created when handed null, and return
 * nothing otherwise.
 */
package com.google.android.gms.measurement.internal

import android.content.Context
import com.google.android.gms.common.util.Clock
import media.CompatHelper

/**
 * The measurement service (written by merged from app/shimmer/TypedHolder's reads): its context
 * ([a]), helpers and clock; [b] and [d] check that a part is there before it is handed out.
 */
class j1_2(
    @JvmField val a: Context,
    @JvmField val f: CompatHelper,
    @JvmField val g: d_2,
    @JvmField val h: x0_2,
    @JvmField val i: m0_2,
    @JvmField val j: g1_2,
    @JvmField val l: c4_2,
    @JvmField val n: Clock
) {
    companion object {
        /**
         * b and d behave the same way; either can guard a part before it is used.
         */
        @JvmStatic
        fun b(part: Any?) {
            checkNotNull(part) { "Component not created" }
        }

        @JvmStatic
        fun d(part: Any?) {
            checkNotNull(part) { "Component not created" }
        }
    }
}
