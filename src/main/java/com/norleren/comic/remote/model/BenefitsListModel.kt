/*
 * Declares a task entry with twelve JSON-mapped properties, each defaulting to 0 or the empty
 * string, plus getter aliases that return those same properties unchanged on each read.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BenefitsListModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "unit") val unit: String = "",
    @Json(name = "reward_value") val rewardValue: Int = 0,
    @Json(name = "status_code") val statusCode: String = "",
    @Json(name = "task_name") val taskName: String = "",
    @Json(name = "desc") val desc: String = "",
    @Json(name = "icon") val icon: String = "",
    @Json(name = "max") val max: Int = 0,
    @Json(name = "progress") val progress: Int = 0,
    @Json(name = "progress_unit") val progressUnit: String = "",
    @Json(name = "action_name") val actionName: String = "",
    @Json(name = "action") val action: String = "",
) {
    /** The task row's names for the task's fields (the welfare task list reads them). */
    val title: String get() = taskName
    val coinCount: Int get() = rewardValue
    val caption: String get() = desc
    val coverUrl: String get() = icon
    val status: String get() = statusCode
    /**
     * progressMax and progressValue copy max and progress as they stand; nothing here bounds
     * progress to max or rejects a zero max.
     */
    val progressMax: Int get() = max
    val progressValue: Int get() = progress
    val progressSuffix: String get() = progressUnit
    val actionText: String get() = actionName
}
