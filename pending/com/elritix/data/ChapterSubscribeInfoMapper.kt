/*
 * Copies the twelve fields of a chapter subscription network model into ChapterSubscribeInfo by
 * position, with no conversion, so the order of the constructor parameters must match the order
 * used here.
 */
package com.elritix.data

import com.elritix.data.network.model.ChapterSubscribeInfoModel
import pc.ChapterSubscribeInfo

object ChapterSubscribeInfoMapper :
    (ChapterSubscribeInfoModel) -> ChapterSubscribeInfo {
    override fun invoke(it: ChapterSubscribeInfoModel) =
        ChapterSubscribeInfo(
            it.chapterId,
            it.chapterName,
            it.price,
            it.originalPrice,
            it.discount,
            it.realPrice,
            it.coin,
            it.premium,
            it.dedicatedPremium,
            it.vipDiscount,
            it.autoSubscribe,
            it.status
        )
}
