/*
 * Builds a batch-subscribe count from its network model. Each data entry becomes an item with its
 * count, discount and description, the items are collected into an ArrayList, and the total is
 * copied unchanged.
 */
package com.elritix.data

import com.elritix.data.network.model.BatchSubscribeCountModel
import domain.BatchSubscribeCount
import domain.BatchSubscribeItem

    object GetBatchSubscribeCountMapper : (BatchSubscribeCountModel) -> BatchSubscribeCount {
        override fun invoke(model: BatchSubscribeCountModel): BatchSubscribeCount {
            return BatchSubscribeCount(
                data = ArrayList(model.data.map {
                    BatchSubscribeItem(it.count, it.discount, it.discountDesc)
                }),
                total = model.total
            )
        }
    }
