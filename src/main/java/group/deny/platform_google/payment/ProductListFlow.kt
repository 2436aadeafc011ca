/*
 * Builds a cold flow that fetches all SKU details on the IO dispatcher and emits them once.
 */
package group.deny.platform_google.payment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import app.shelf.SkuItem

internal fun GooglePlayPayment.productListFlow(skus: List<SkuItem>) = flow {
    val products = withContext(Dispatchers.IO) {
        fetchAllSkus(skus)
    }
    emit(products)
}
