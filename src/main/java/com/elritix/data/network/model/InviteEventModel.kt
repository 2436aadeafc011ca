/*
 * Wraps a response with a numeric code, a message and an optional InviteEventDataModel under data,
 * which is null when the key is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class InviteEventModel(
    @Json(name = "code") val code: Int = 0,
    @Json(name = "msg") val msg: String = "",
    @Json(name = "data") val data: InviteEventDataModel? = null
)
