/*
 * A payment handler whose readiness stream never emits, so anything waiting on ready() waits
 * indefinitely.
 */
package group.deny.platform_huawei.payment

import android.content.Context
import group.deny.platform_api.payment.PaymentListener
import io.reactivex.Observable
import payment.PaymentHandler

/**
 * The Huawei in-app payment client. This build has no Huawei services: the client never
 * connects, so no purchase starts and none is paid.
 */
class HuaweiPayment(private val context: Context) : PaymentHandler() {
    private var listener: PaymentListener? = null

    fun setPaymentListener(listener: PaymentListener) {
        this.listener = listener
    }

    /**
     * Observable.never() neither emits, completes nor errors.
     */
    override fun ready(): Observable<Any> = Observable.never()

    /**
     * Consuming does nothing.
     */
    override fun consumePurchase(purchaseToken: String, skuId: String) {}
}
