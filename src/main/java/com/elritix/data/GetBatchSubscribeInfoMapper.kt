/*
 * Copies a batch-subscribe info model into its domain object field for field. The eight values are
 * passed positionally, so the order of titles, count, prices, premium and discount fields must
 * match the BatchSubscribeInfo constructor.
 */
package com.elritix.data

import com.elritix.data.network.model.BatchSubscribeInfoModel
import domain.BatchSubscribeInfo

    object GetBatchSubscribeInfoMapper : (BatchSubscribeInfoModel) -> BatchSubscribeInfo {
        override fun invoke(model: BatchSubscribeInfoModel): BatchSubscribeInfo {
            return BatchSubscribeInfo(
                model.startChapterTitle,
                model.endChapterTitle,
                model.count,
                model.price,
                model.discountPrice,
                model.dedicatedPremium,
                model.discount,
                model.discountText
            )
        }
    }
