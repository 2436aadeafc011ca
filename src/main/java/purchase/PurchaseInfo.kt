/*
 * Holds one purchase's SKU, token, order ID and acknowledgement state; the channel defaults to
 * "googleplay".
 */
package purchase

data class PurchaseInfo(
        val skuId: String,
        val purchaseToken: String,
        val orderId: String,
        /**
         * 安卓用的Google Play
         */
        val channel: String = "googleplay",
        val isAcknowledge: Boolean,
)
