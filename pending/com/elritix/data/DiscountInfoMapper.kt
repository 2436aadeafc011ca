/*
 * Maps a network discount model to the domain DiscountInfo field by field, renaming startTime and
 * endTime to startTimeStamp and endTimeStamp; values pass through without conversion.
 */
package com.elritix.data

import com.elritix.data.network.model.DiscountInfoModel
import domain.DiscountInfo

internal object DiscountInfoMapper : (DiscountInfoModel) -> DiscountInfo {

    override fun invoke(discountInfoModel: DiscountInfoModel): DiscountInfo {
        return DiscountInfo(
                id = discountInfoModel.id,
                name = discountInfoModel.name,
                discount = discountInfoModel.discount,
                startTimeStamp = discountInfoModel.startTime,
                endTimeStamp = discountInfoModel.endTime
        )
    }
}
