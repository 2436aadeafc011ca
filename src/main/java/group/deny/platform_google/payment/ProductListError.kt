/*
 * Logs a failure, then emits an empty list rather than an error.
 */
package group.deny.platform_google.payment

import io.reactivex.Emitter
import paymentmodel.SkuDetail

internal fun handleProductListError(cause: Throwable, ob: Emitter<List<SkuDetail>>) {
    cause.printStackTrace()
    ob.onNext(emptyList())
}
