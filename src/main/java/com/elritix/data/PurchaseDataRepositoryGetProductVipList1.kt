package com.elritix.data

import app.model.PurchaseProduct
import com.google.android.play.core.appupdate.NetworkModelMapper
import com.elritix.data.network.model.PurchaseProductModel
import kotlin.jvm.internal.Lambda

/**
 * VIP products use the same NetworkModelMapper.toPurchaseProduct mapping as the regular product list.
 */
internal object PurchaseDataRepositoryGetProductVipList1 :
    Lambda<List<PurchaseProduct>>(1), Function1<List<PurchaseProductModel>, List<PurchaseProduct>> {
    override fun invoke(
        list : List<PurchaseProductModel>,
    ) : List<PurchaseProduct> = list.map { NetworkModelMapper.toPurchaseProduct(it) }
}
