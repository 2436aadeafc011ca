/*
 * Converts each store recommendation with toDiscountPrivilegeInfo, keeping list order and size, so
 * an empty input gives an empty result.
 */
package com.elritix.data

import com.elritix.data.network.model.StoreRecommendModel
import pc.DiscountPrivilegeInfo
import wb.toDiscountPrivilegeInfo

object VipRecommendsMapper : (List<StoreRecommendModel>) -> List<DiscountPrivilegeInfo> {
    override fun invoke(it: List<StoreRecommendModel>): List<DiscountPrivilegeInfo> {
        return it.map { item ->
            item.toDiscountPrivilegeInfo()
        }
    }
}
