/*
 * Maps a JSON object with keys charge_info, content, is_show and title to a data class whose
 * fields each have a default for absent keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RetainPaymentModel(
    @Json(name = "charge_info")
    val retainChargeInfoModel: RetainChargeInfoModel? = null,
    @Json(name = "content")
    val content: String = "",
    @Json(name = "is_show")
    val isShow: Boolean = false,
    @Json(name = "title")
    val title: String = "",
)
