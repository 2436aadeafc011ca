/*
 * Wraps the toSubscribeIds extension as a function object for book subscription models.
 */
package com.elritix.data

import com.elritix.data.network.model.BookSubscriptionModel
import pc.SubscribeIds
import wb.toSubscribeIds

object SubscribeIdsMapper : (BookSubscriptionModel) -> SubscribeIds {
    override fun invoke(it: BookSubscriptionModel) = it.toSubscribeIds()
}
