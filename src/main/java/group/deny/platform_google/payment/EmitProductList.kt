/*
 * Pushes a fetched product list to an Rx emitter unchanged.
 */
package group.deny.platform_google.payment

import io.reactivex.Emitter
import paymentmodel.SkuDetail

internal fun emitProductList(products: List<SkuDetail>, ob: Emitter<List<SkuDetail>>) {
    ob.onNext(products)
}
