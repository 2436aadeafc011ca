package purchase

import group.deny.platform_api.payment.model.ActionStatus

/**
 * 支付动作结果
 */
data class PurchaseResult(
    val status: ActionStatus,
    val skuId: String,
    val purchaseInfo: PurchaseInfo? = null,
    val errorMsg: String? = null,
    val errorCode: String? = null
)
