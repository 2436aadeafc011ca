package app.model

import com.elritix.domain.model.DialogRecommend

/**
 * Purchase outcome carrying the purchase token and sku id of the payment.
 */
data class PaymentResult(
    val code: Int,
    val message: String,
    val data: DialogRecommend,
    val purchaseToken: String,
    val skuId: String
) {
    /**
     * Mutable and outside the constructor, so equals, hashCode and copy ignore it.
     */
    var note = ""
}
