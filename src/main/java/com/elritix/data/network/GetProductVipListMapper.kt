/*
 * Unwraps the product list held in a PurchaseWithVipModel's data field, discarding the rest of the
 * response.
 */
package com.elritix.data.network

import com.elritix.data.network.model.PurchaseProductModel
import com.elritix.data.network.model.PurchaseWithVipModel

object GetProductVipListMapper : (PurchaseWithVipModel) -> List<PurchaseProductModel> {
    override fun invoke(model: PurchaseWithVipModel) = model.data
}
