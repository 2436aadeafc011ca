package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The red dots of the user centre and the task page (notification.usercenter, usercenterV3 and
 * taskRedDot); a badge missing from the answer stays null.
 */
@JsonClass(generateAdapter = true)
data class UserBadgeModel(
    @Json(name = "pay") val pay: BadgeItemModel? = null,
    @Json(name = "feedback") val feedback: BadgeItemModel? = null,
    @Json(name = "task_daily") val taskDaily: BadgeItemModel? = null,
    @Json(name = "message_center") val message: BadgeItemModel? = null
)
