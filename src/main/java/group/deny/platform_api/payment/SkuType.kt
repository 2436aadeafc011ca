/*
 * Product kinds for payments, each tied to a fixed integer value.
 */
package group.deny.platform_api.payment

enum class SkuType(val value: Int) {
    /**
     * 一次性经常消耗品
     */
    CONSUMABLE(0),

    /**
     * 一次性经常不消耗品
     */
    NONCONSUMABLE(1),

    /**
     * 订阅产品
     */
    SUBSCRIPTION(2)
}
