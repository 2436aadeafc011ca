/*
 * Response envelope of a code, a nested data payload and a description; every property has a
 * default for absent keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DedicatedCouponInfoModel(
        @Json(name = "code") val code: Int = 0,
        @Json(name = "data") val data: DedicatedDataModel = DedicatedDataModel(),
        @Json(name = "desc") val desc: String = ""
)
