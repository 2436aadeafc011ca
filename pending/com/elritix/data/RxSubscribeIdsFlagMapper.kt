/*
 * Wraps a flag as SubscribeIds with an empty id array.
 */
package com.elritix.data

import pc.SubscribeIds

object RxSubscribeIdsFlagMapper : (Boolean) -> SubscribeIds {
    override fun invoke(it: Boolean): SubscribeIds {
        return SubscribeIds(intArrayOf(), it)
    }
}
