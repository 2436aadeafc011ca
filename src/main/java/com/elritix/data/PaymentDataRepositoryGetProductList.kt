package com.elritix.data

import model.PurchaseProduct
import com.elritix.data.network.model.PurchaseProductModel

/**
 * Maps every PurchaseProductModel to a PurchaseProduct with NetworkModelMapper.toPurchaseProduct,
 * keeping list order and size; empty input stays empty.
 */
internal object PaymentDataRepositoryGetProductList : Function1<List<PurchaseProductModel>, List<PurchaseProduct>> {
    override fun invoke(p1: List<PurchaseProductModel>): List<PurchaseProduct> {
        return p1.map { com.google.android.play.core.appupdate.NetworkModelMapper.toPurchaseProduct(it) }
    }
}
