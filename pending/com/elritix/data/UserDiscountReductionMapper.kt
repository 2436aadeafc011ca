/*
 * Converts a DiscountReductionInfoModel into DiscountReductionInfo. It copies a, b and c by
 * position and maps each entry of d to a DiscountReductionDetail built from that entry's a and b.
 */
package com.elritix.data

import com.elritix.data.network.model.DiscountReductionInfoModel
import domain.DiscountReductionDetail
import domain.DiscountReductionInfo

internal object UserDiscountReductionMapper : (DiscountReductionInfoModel) -> DiscountReductionInfo {

    override fun invoke(model: DiscountReductionInfoModel): DiscountReductionInfo {
        return model.run {
            DiscountReductionInfo(
                a,
                b,
                c,
                d.map {
                    DiscountReductionDetail(
                        it.a, it.b
                    )
                }
            )
        }
    }
}
