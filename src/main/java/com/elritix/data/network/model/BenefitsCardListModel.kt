/*
 * Generic holder of three lists keyed not_used, used and not_expire, each empty when its key is
 * missing.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BenefitsCardListModel<T : Any>(
    @Json(name = "not_used") val unUseList: List<T> = emptyList(),
    @Json(name = "used") val usedList: List<T> = emptyList(),
    @Json(name = "not_expire") val loseList: List<T> = emptyList()
)
