/*
 * Wraps an id array as SubscribeIds with the flag set to false.
 */
package com.elritix.data

import pc.SubscribeIds

object RxSubscribeIdsArrayMapper : (IntArray) -> SubscribeIds {
    override fun invoke(it: IntArray): SubscribeIds {
        return SubscribeIds(it, false)
    }
}
