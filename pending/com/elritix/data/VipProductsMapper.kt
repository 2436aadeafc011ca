/*
 * Turns a VIP detail response into a product list by converting each recharge entry with
 * toProBuyProduct.
 */
package com.elritix.data

import com.elritix.data.network.model.UserVIPInfoDetailModel
import pc.VipProduct
import wb.toProBuyProduct

object VipProductsMapper : (UserVIPInfoDetailModel) -> List<VipProduct> {
    override fun invoke(it: UserVIPInfoDetailModel): List<VipProduct> {
        // Order and size follow recharges, and an empty list maps to an empty list.
        return it.recharges.map { item ->
            item.toProBuyProduct()
        }
    }

}
