/*
 * A shared stateless function object from PurchaseProductModel to PurchaseProduct, with no state
 * between calls.
 */
package com.elritix.data

import app.model.PurchaseProduct
import com.google.android.play.core.appupdate.NetworkModelMapper
import com.elritix.data.network.model.PurchaseProductModel
import kotlin.jvm.internal.Lambda

/**
 * The reader quick-buy product is mapped with NetworkModelMapper.toPurchaseProduct.
 */
internal object PurchaseDataRepositoryGetReaderQuickProduct1 :
    Lambda<PurchaseProduct>(1), Function1<PurchaseProductModel, PurchaseProduct> {
    /**
     * The result is exactly what the mapper returns for this one product; no list or null handling
     * applies.
     */
    override fun invoke(
        it : PurchaseProductModel,
    ) : PurchaseProduct = NetworkModelMapper.toPurchaseProduct(it)
}
