/*
 * Returns true when a dedicated data response has a book, an event or both, and false only when
 * both are null.
 */
package com.elritix.data

import com.elritix.data.network.model.DedicatedDataModel

internal object DedicatedCouponAvailability : (DedicatedDataModel) -> Boolean {
    override fun invoke(response: DedicatedDataModel) = null != response.book || null != response.event
}
