package purchase

import group.deny.platform_api.payment.model.ActionStatus

/**
 * 消耗动作结果
 */
data class ConsumeResult(
        val status: ActionStatus,
        val skuId: String,
)
