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

    // The names the payment dialog reads them by: the sku, the platform that paid (the note) and
    // the recommendation shown after the purchase.
    val sku: String get() = skuId
    val platform: String get() = note
    val recommend: DialogRecommend get() = data

    // The names restoring a purchase reads them by: the channel that paid (the note) and the sku.
    val channel: String get() = note
    val productId: String get() = skuId
    fun updateChannel(channel: String) { note = channel }
}
