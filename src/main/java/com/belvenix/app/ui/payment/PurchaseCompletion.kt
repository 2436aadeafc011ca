/*
 * Wraps a completed store purchase and the server's reply in the fields the payment screen reads.
 * Most are derived on read from order or result. Only data is built once, when the object is
 * created.
 */
package com.belvenix.app.ui.payment

import com.elritix.data.CompleteGooglePlay
import com.elritix.data.Order
import com.elritix.domain.model.DialogRecommend

/**
 * A store purchase that the app's server has completed: the [order] sent and the server's
 * [result], as the payment screen reads it. [code] 200 is a completed purchase (failures come as
 * error states), [message] the server's success text, [note] the platform whose client consumes
 * the purchase, and [data] the recommendation shown after it (none here: no event prizes, so the
 * screen shows the message).
 */
class PurchaseCompletion(val order: PaymentOrder, val result: CompleteGooglePlay) {
    val code: Int get() = 200
    /**
     * The first popup's text. An empty popup list, or a null text, gives "".
     */
    val message: String get() = result.purchaseSuccessPopup.firstOrNull()?.text.orEmpty()
    val note: String get() = order.channel
    val purchaseToken: String get() = order.purchaseToken
    val skuId: String get() = order.sku
    /**
     * A new recommendation per completion, with all-null fields and an empty prize list.
     */
    val data: DialogRecommend = DialogRecommend(null, null, null, null, prizeList = emptyList())
}

/** The product a created order is paid for in the store app (the Huawei/Google Play sku). */
val Order.skuId: String get() = huaweiId

/** The payment page a created order opens on the other channels (its third-party link). */
val Order.remark: String get() = thirdPartyModel
