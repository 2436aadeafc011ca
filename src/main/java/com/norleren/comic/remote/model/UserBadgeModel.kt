/*
 * Holds four optional badge entries read from the JSON keys pay, feedback, task_daily and
 * message_center. Each defaults to null, so an absent key and a JSON null give the same result.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserBadgeModel(@Json(name = "pay") val pay: BadgeItemModel? = null,
                          @Json(name = "feedback") val feedback: BadgeItemModel? = null,
                          @Json(name = "task_daily") val taskDaily: BadgeItemModel? = null,
                          @Json(name = "message_center") val message: BadgeItemModel? = null)
